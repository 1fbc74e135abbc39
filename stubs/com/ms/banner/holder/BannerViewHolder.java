/*
 * Stand-in for the banner library's BannerViewHolder (com.ms.banner, wenchaosong's Banner in the
 * app's customised form; not served by any registry here): makes the view of one banner page.
 * data is the page's item, or the whole list when the banner is in video mode; selected is the
 * banner's setHasFlag value.
 */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data, boolean selected);
}
