/*
 * Draws five stars in equal-width cells and lets a tap or drag set how many are filled. onMeasure
 * asks for 20dp stars with 8dp gaps, and onDraw fills the first currentNum stars. onTouchEvent
 * maps the touch x to a cell and redraws only when the count changes.
 */
package com.pro.ywsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pro.ywsh.R;

/**
 * 评分条: 5 颗星, 点击或滑动选择 1-5 星
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts at 5; touch input keeps it within 1 to 5.
     */
    private int currentNum = STAR_COUNT;
    private int starColor;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starColor = ContextCompat.getColor(context, R.color.redFE0D);
    }

    public int getCurrentNum() {
        return currentNum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2 a star is 40px and a gap 16px. The wanted width is then 5*40 + 4*16 = 264px
        // plus padding, and the height 40px plus padding.
        int star = (int) (20 * density);
        int gap = (int) (8 * density);
        int width = resolveSize(star * STAR_COUNT + gap * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starSize() {
        // The star must fit both the content height and one fifth of the content width. With 264
        // by 40 px content it is min(40, 52.8) = 40.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2;
            // Stars are centred horizontally in their cell but sit at the top of the content area.
            float cy = getPaddingTop() + size / 2;
            paint.setColor(i < currentNum ? starColor : Color.parseColor("#DDDDDD"));
            drawStar(canvas, cx, cy, size / 2);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float outer) {
        // Ten vertices 36 degrees apart alternate between the outer radius and 0.4 of it. Starting
        // at minus 90 degrees puts the first point straight above the centre, since screen y grows
        // downward.
        float inner = outer * 0.4f;
        path.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
                // With a 52.8px cell and x at 100 past the left padding, 100/52.8 = 1.89 truncates
                // to 1, giving 2 stars. Touches left of the first cell or right of the last are
                // clamped to 1 or 5.
                int num = (int) ((event.getX() - getPaddingLeft()) / cellWidth) + 1;
                num = Math.max(1, Math.min(STAR_COUNT, num));
                if (num != currentNum) {
                    currentNum = num;
                    invalidate();
                }
                // Calling performClick on release runs any click listener and sends the
                // accessibility click event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // Consuming the down event is what makes the view receive the following move and
                // up events.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
