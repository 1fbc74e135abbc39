/*
 * Stand-in for YCVideoPlayer's VideoPlayerManager (org.yczbj:YCVideoPlayer, JitPack, not served
 * here): the one current player, which the app suspends, resumes and releases with the screen.
 * No player goes full screen here, so onBackPressed never consumes the back press.
 */
package org.yczbj.ycvideoplayerlib.manager;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public final class VideoPlayerManager {
    private static VideoPlayerManager instance;

    private VideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager instance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (currentPlayer != player) {
            releaseVideoPlayer();
            currentPlayer = player;
        }
    }

    public void suspendVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    public void resumeVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    public boolean onBackPressed() {
        return false;
    }
}
