/*
 * Stand-in for Baidu OCR's OnResultListener (com.baidu.ocr:ocr-sdk), which no registry here serves:
 * the result callback of the OCR calls.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
