/*
 * Stand-in for the banner library's OnBannerClickListener (com.ms.banner, wenchaosong's Banner in
 * the app's customised form; not served by any registry here): a tap on a page, with the page's
 * view, the banner's list and the page's position in it.
 */
package com.ms.banner.listener;

import android.view.View;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(View view, List datas, int position);
}
