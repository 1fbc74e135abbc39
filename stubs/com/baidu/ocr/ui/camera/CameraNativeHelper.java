/*
 * Stand-in for Baidu OCR's CameraNativeHelper (com.baidu.ocr:ocr-ui), which no registry here
 * serves. The native quality control needs a licence; the stand-in refuses it, always, through the
 * callback with code 11 (the SDK's "quality control token failed").
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(11, new IllegalStateException("licence check refused: no native quality control in this build"));
        }
    }

    public static void release() {
    }
}
