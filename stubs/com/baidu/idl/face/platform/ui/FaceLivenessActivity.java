/*
 * Stand-in for Baidu face liveness's FaceLivenessActivity (FaceSDK, not served by any registry
 * here), the camera screen that detects a live face. Detection needs the SDK licence, which the
 * stand-in FaceSDKManager refuses, so startPreview starts nothing, mIsCompletion stays false and
 * onLivenessCompletion is never called by this base: the screen stays empty until the user leaves.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {
    protected boolean mIsCompletion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    protected void startPreview() {
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
