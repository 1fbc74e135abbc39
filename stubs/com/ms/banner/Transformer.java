/*
 * Stand-in for the banner library's Transformer list (com.ms.banner, wenchaosong's Banner; not
 * served by any registry here): the page transformers by name, as Banner.setBannerAnimation takes
 * them. Only the one the app uses.
 */
package com.ms.banner;

import android.support.v4.view.ViewPager;

import com.ms.banner.transformer.ScaleRightTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> ScaleRight = ScaleRightTransformer.class;
}
