/*
 * Stand-in for Unity's UnityPlayer (the Unity Android export, not served by any registry here).
 * A plain view with no Unity engine behind it. UnitySendMessage is static, as in Unity, and records
 * each call (game object, method, message) in order, so tests can read what the app sent.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final List<String[]> SENT = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (SENT) {
            SENT.add(new String[]{gameObject, method, message});
        }
    }

    /** The recorded UnitySendMessage calls, oldest first, each {gameObject, method, message}. */
    public static List<String[]> sentMessages() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    public static void clearSentMessages() {
        synchronized (SENT) {
            SENT.clear();
        }
    }

    public void destroy() {
    }
}
