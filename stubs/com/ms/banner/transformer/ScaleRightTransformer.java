/*
 * Stand-in for the banner library's ScaleRight page transformer (com.ms.banner, wenchaosong's
 * Banner; not served by any registry here): a page shrinks toward its outer edge as it scrolls
 * away and grows back as it comes in.
 */
package com.ms.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleRightTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        float scale = position < 0 ? 1f + position : 1f - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
