/*
 * Stand-in for Baidu face liveness's FaceSDKManager (FaceSDK, not served by any registry here).
 * initialize is the SDK's licence check, and the stand-in refuses it, always: no licence is read
 * or made and the SDK stays unlicensed, so the liveness screen never detects (see
 * ui.FaceLivenessActivity). The config is only kept.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {
    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.w("FaceSDKManager", "licence check refused: the face SDK is not licensed in this build");
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
