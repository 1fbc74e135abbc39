/*
 * Draws an ImageSpan's drawable centred on the midpoint between the font's ascent and descent,
 * instead of sitting on the baseline.
 */
package com.pro.ywsh.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中绘制的图片
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Bitmap b) {
        super(b);
    }

    public CenterImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of ascent and descent minus half the drawable height: with baseline 100, ascent
        // -30, descent 8 and height 40, the text middle is 89 and the draw starts at 69.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting text drawn later on this canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
