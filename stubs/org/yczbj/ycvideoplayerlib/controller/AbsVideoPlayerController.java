/*
 * Stand-in for YCVideoPlayer's AbsVideoPlayerController (org.yczbj:YCVideoPlayer, JitPack, not
 * served here): the base of a player's controller view (cover image, title, buttons), which the
 * app's own widget.videoplayer.VideoPlayerController extends. VideoPlayer.setController places it
 * over the player and hands it the player.
 */
package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public abstract class AbsVideoPlayerController extends FrameLayout {
    protected VideoPlayer mVideoPlayer;

    public AbsVideoPlayerController(Context context) {
        super(context);
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
    }
}
