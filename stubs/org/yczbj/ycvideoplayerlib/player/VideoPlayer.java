/*
 * Stand-in for YCVideoPlayer's VideoPlayer view (org.yczbj:YCVideoPlayer, JitPack, not served
 * here). A plain stand-in: it shows its controller and keeps the URL and a play state, but decodes
 * and plays nothing (there is no media device here). start() makes it the current player of
 * VideoPlayerManager, which suspends, resumes and releases it.
 */
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.AbsVideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

import java.util.Map;

public class VideoPlayer extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private AbsVideoPlayerController controller;
    private int state = STATE_IDLE;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(AbsVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setVideoPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        if (url == null) {
            return;
        }
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }

    public void restart() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
        }
    }

    public void release() {
        state = STATE_IDLE;
    }
}
