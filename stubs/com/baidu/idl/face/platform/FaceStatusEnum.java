/*
 * Stand-in for Baidu face liveness's FaceStatusEnum (FaceSDK, not served by any registry here):
 * the statuses the app tests for.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
