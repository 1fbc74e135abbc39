/*
 * Keeps a static handle to the live Unity host activity, set after creation and cleared after
 * destruction, and requires subclasses to define how to return to the main screen.
 */
package com.pro.ywsh.shop3d;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Provide a static instance to access UnityPlayerActivity from Unity
 */
public abstract class OverrideUnityActivity extends UnityPlayerActivity {
    public static OverrideUnityActivity instance = null;

    @Override
    protected void onCreate( Bundle bundle ) {
        super.onCreate( bundle );
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    protected abstract void showMainActivity(String type);

}
