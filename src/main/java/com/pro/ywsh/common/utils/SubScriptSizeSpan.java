/*
 * Draws span text as a subscript at a fixed size, making the same change for drawing and for
 * measuring so the laid-out line height matches what is painted.
 */
package com.pro.ywsh.common.utils;

import android.text.TextPaint;
import android.text.style.SubscriptSpan;

/**
 * ascent() is negative, so subtracting it moves the baseline down by the full ascent of the
 * resized font; super is not called.
 */
public class SubScriptSizeSpan extends SubscriptSpan {
    /**
     * 修改属于本Span的文字原来画法。
     *
     * @param paint 负责绘制Text的Paint
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        //调整字体大小
        paint.setTextSize(DensityUtils.dpToPx(20.0F));

        //按字体上升高度下移基线
        paint.baselineShift -= (int) paint.ascent();
    }

    /**
     * 关于span中所绘制内容的尺寸信息
     *
     * @param paint 负责绘制Text的Paint
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        //调整字体大小
        paint.setTextSize(DensityUtils.dpToPx(20.0F));

        //按字体上升高度下移基线
        paint.baselineShift -= (int) paint.ascent();
    }
}
