/*
 * The double-click guard that SingleClickAspect asks: the same as ViewClickChecker.isDoubleClick.
 */
package com.pro.ywsh.common;

import android.view.View;

import com.pro.app.common.ViewClickChecker;

public class XClickUtil {

    /**
     * True when the same view was clicked less than intervalMillis ago.
     */
    public static boolean isFastDoubleClick(View v, long intervalMillis) {
        return ViewClickChecker.isDoubleClick(v, intervalMillis);
    }
}
