/*
 * Stand-in for the customer-service SDK's UI kit class
 * com.hyphenate.helpdesk.easeui.recorder.MediaManager (Easemob kefu easeui, served by no registry
 * here): the voice player; this app records and plays no voice messages, so release() only lets go
 * of a player if one was made.
 */
package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

public class MediaManager {

    private static MediaPlayer mediaPlayer;

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
