/*
 * Stand-in for Baidu OCR's OCRError (com.baidu.ocr:ocr-sdk), which no registry here serves: the
 * error handed to OnResultListener.onError.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(int errorCode, String message) {
        super("[" + errorCode + "] " + message);
    }
}
