/*
 * A TextView that counts down in seconds. startCountDown disables the view, switches to the
 * countdown color and starts a CountDownTimer whose ticks write prefix + seconds left + suffix;
 * onFinish re-enables the view and restores the normal color. Colors and the interval are read
 * when the count starts, so their setters affect only later counts. The listener gets onStartTime,
 * then onTick on each interval, then onFinish. cancelCountDown and detaching stop the timer
 * without calling onFinish.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时文本: 显示 前缀 + 剩余秒数 + 后缀, 计时中不可点击
 */
public class CountDownTextView extends AppCompatTextView {

    private OnCountDownListener onCountDownListener;
    private String prefixText = "";
    private String suffixText = "";
    private int countDownColor;
    private int normalColor;
    /**
     * 每次回调的间隔(秒)
     */
    private long durationTime = 1;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colors start as the XML text color, so without the setters the color never changes.
        countDownColor = normalColor = getCurrentTextColor();
    }

    public CountDownTextView setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
        return this;
    }

    public CountDownTextView setCountDownText(String prefixText, String suffixText) {
        // null becomes the empty string, so the tick text never shows the word null.
        this.prefixText = prefixText == null ? "" : prefixText;
        this.suffixText = suffixText == null ? "" : suffixText;
        return this;
    }

    public CountDownTextView setCountDownColor(int countDownColor) {
        this.countDownColor = countDownColor;
        return this;
    }

    public CountDownTextView setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public CountDownTextView setDurationTime(long durationTime) {
        // Zero or a negative interval falls back to 1 second, which keeps the timer's interval
        // above zero.
        this.durationTime = durationTime > 0 ? durationTime : 1;
        return this;
    }

    /**
     * 开始倒计时
     *
     * @param time 总时长(秒)
     */
    public void startCountDown(long time) {
        // Cancelling first means a restart replaces a running timer instead of leaving two timers
        // writing the text.
        cancelCountDown();
        setEnabled(false);
        setTextColor(countDownColor);
        if (onCountDownListener != null) {
            onCountDownListener.onStartTime();
        }
        // Seconds become milliseconds: a time of 60 with an interval of 1 gives 60000 ms ticked
        // every 1000 ms.
        timer = new CountDownTimer(time * 1000, durationTime * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds instead of truncating because ticks arrive slightly late: 59990 ms shows
                // 60, not 59.
                long seconds = Math.round(millisUntilFinished / 1000.0);
                setText(prefixText + seconds + suffixText);
                if (onCountDownListener != null) {
                    onCountDownListener.onTick(seconds);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field first makes a later cancelCountDown do nothing.
                timer = null;
                setEnabled(true);
                setTextColor(normalColor);
                if (onCountDownListener != null) {
                    onCountDownListener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancelCountDown() {
        // With no timer running nothing changes, so an idle call resets neither the color nor the
        // enabled state.
        if (timer != null) {
            timer.cancel();
            timer = null;
            setEnabled(true);
            setTextColor(normalColor);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer when the view leaves the window, so no tick writes to a detached view.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public interface OnCountDownListener {
        /**
         * 开始计时
         */
        void onStartTime();

        /**
         * @param time 剩余秒数
         */
        void onTick(long time);

        /**
         * 计时结束
         */
        void onFinish();
    }
}
