/*
 * Signature pad: draws the finger's path in black strokes on the view's background. isSigned tells
 * whether anything was drawn since the last clear, and save writes what the view shows as a PNG.
 */
package com.pro.ywsh.face.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pro.ywsh.common.utils.ImageUtils;

import java.io.IOException;

public class LinePathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The previous touch point is the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Set on move and up but not on down alone, so a plain tap (down then up) also counts as
     * signed.
     */
    private boolean signed;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The curve runs to the midpoint between the last point and this one, with the
                // last point as control: last (0,0) and now (10,20) curve to (5,10), smoothing the
                // stroke.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                signed = true;
                break;
            default:
                // Other actions such as cancel go to View; returning true for ACTION_DOWN is what
                // keeps the move and up events coming.
                return super.onTouchEvent(event);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public void clear() {
        // After a reset the next ACTION_DOWN starts a fresh subpath with moveTo, so the stale
        // lastX and lastY are never joined to it.
        path.reset();
        signed = false;
        invalidate();
    }

    public boolean isSigned() {
        return signed;
    }

    public void save(String filePath) throws IOException {
        // Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes, which a
        // view has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        // An empty path from saveBitmap is treated as failure.
        if (ImageUtils.saveBitmap(bitmap, filePath).isEmpty()) {
            throw new IOException("cannot save " + filePath);
        }
    }
}
