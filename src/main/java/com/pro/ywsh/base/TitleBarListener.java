package com.pro.ywsh.base;

import android.view.View;

/**
 * Taps on the three regions of a {@link TitleBar}.
 */
public interface TitleBarListener {

    void onLeftClick(View v);

    void onRightClick(View v);

    void onCenterClick(View v);
}
