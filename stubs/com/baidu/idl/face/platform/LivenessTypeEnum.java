/*
 * Stand-in for Baidu face liveness's LivenessTypeEnum (FaceSDK, not served by any registry here).
 * The app only names the type (its list of liveness actions stays empty), so no action is listed.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
}
