/*
 * A custom-drawn toggle: a pill-shaped track coloured by state and a white circular thumb at the
 * left or right end. It registers itself as its own click listener. Each click flips the state
 * through setChecked, which redraws and notifies the listener.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pro.ywsh.R;

/**
 * 开关按钮: 点击切换选中状态
 */
public class SwitchButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int checkedColor;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = ContextCompat.getColor(context, R.color.redFE0D);
        // Calling setOnClickListener from outside replaces this listener and stops the toggling.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wants 48 by 28 dp, such as 96 by 56 px at density 2, unless the parent's spec says
        // otherwise.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the content height, so the rounded track has semicircular ends.
        float radius = height / 2;
        // track
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : Color.parseColor("#E5E5E5"));
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // thumb
        float inset = height / 14;
        // The thumb centre sits one radius in from the right end when checked and from the left
        // end otherwise.
        float cx = checked ? left + width - radius : left + radius;
        paint.setColor(Color.WHITE);
        // With a 56px content height the track radius is 28 and the inset 4, giving a 24px thumb
        // inside the track.
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current value again neither redraws nor calls the listener. Any real change,
        // from a click or from code, does both.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
