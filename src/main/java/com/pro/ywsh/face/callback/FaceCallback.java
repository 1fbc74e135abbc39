/*
 * Callback for a face check: cancel, success or failure text, and status codes.
 */
package com.pro.ywsh.face.callback;

/**
 * 人脸识别回调
 */
public interface FaceCallback {
    void onCancel();
    void onSuccess(String sdkResult);
    void onFailure(String sdkError);
    void onStatus(int statusCode);
}
