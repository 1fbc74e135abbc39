/*
 * Stand-in for Baidu OCR's OCR client (com.baidu.ocr:ocr-sdk), which no registry here serves.
 * Getting the access token is a licence check, and the stand-in refuses it, always: both token
 * calls answer onError and no key or token is made. Recognition needs that token, so
 * recognizeIDCard answers onError too. Answers come on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    /** Baidu's "access token invalid or missing" code. */
    private static final int NO_ACCESS_TOKEN = 110;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuse(listener, "licence check refused: no OCR access token in this build");
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        refuse(listener, "licence check refused: no OCR access token in this build");
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        refuse(listener, "no OCR access token: recognition refused");
    }

    /** The licence that comes with a granted token; there is never one. */
    public String getLicense() {
        return null;
    }

    public void release() {
    }

    private static void refuse(final OnResultListener<?> listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(NO_ACCESS_TOKEN, message));
            }
        });
    }
}
