/*
 * Stand-in for Unity's UnityPlayerActivity (the host activity of a Unity Android export, not served
 * by any registry here): a plain host that shows a stand-in UnityPlayer (no Unity engine runs) in
 * mUnityPlayer and offers the onUnityPlayerUnloaded hook that subclasses override.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }
}
