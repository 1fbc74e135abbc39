/*
 * Draws span text as a superscript at a fixed size for both drawing and measuring.
 */
package com.pro.ywsh.common.utils;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class SuperScriptSizeSpan extends SuperscriptSpan {

    @Override
    public void updateDrawState(TextPaint paint) {
        // super raises the baseline using the paint's size before the resize below.
        super.updateDrawState(paint);
        //调整字体大小
        paint.setTextSize(DensityUtils.dpToPx(20.0F));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        //调整字体大小
        paint.setTextSize(DensityUtils.dpToPx(20.0F));
    }
}
