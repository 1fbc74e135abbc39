/*
 * Overlay for the video player, built in code on the player controller base: a full-size cover
 * image, a title strip at the top and a round play button in the center. Callers set the cover
 * URL, the title and whether the video has already played. A tap on the button starts the attached
 * player and hides both the cover and the button.
 */
package com.pro.ywsh.widget.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pro.ywsh.common.image.ImageLoaders;

import org.yczbj.ycvideoplayerlib.controller.AbsVideoPlayerController;

/**
 * 商品视频的控制层: 封面、标题和播放按钮, 点击播放后隐藏封面
 */
public class VideoPlayerController extends AbsVideoPlayerController implements View.OnClickListener {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView playView;

    public VideoPlayerController(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // 12 dp of side padding and 10 dp top and bottom, converted by hand from the display
        // density.
        titleView.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playView = new TextView(context);
        playView.setText("\u25B6");
        playView.setTextColor(Color.WHITE);
        playView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        playView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The color is ARGB with alpha 0x80, so the circle is half-transparent black behind the
        // symbol.
        circle.setColor(0x80000000);
        playView.setBackground(circle);
        // The button is 56 dp square; at density 2 that is 112 px.
        int size = (int) (56 * density);
        addView(playView, new LayoutParams(size, size, Gravity.CENTER));
        playView.setOnClickListener(this);
    }

    /**
     * 封面图
     */
    public void setImage(String url) {
        ImageLoaders.loadUrl(imageView, url);
    }

    /**
     * @param hasFlag 视频是否已播放过: 播放过则不再显示封面
     */
    public void setHasFlag(boolean hasFlag) {
        // Only the cover is toggled; the play button's visibility is left as it was.
        imageView.setVisibility(hasFlag ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the strip so no blank bar lies over the cover.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without an attached player the tap does nothing and both views stay visible.
        if (mVideoPlayer != null) {
            mVideoPlayer.start();
            imageView.setVisibility(GONE);
            playView.setVisibility(GONE);
        }
    }
}
