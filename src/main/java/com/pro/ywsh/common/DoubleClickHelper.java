/*
 * "Press again to exit": tells whether this call follows the previous one within 1.5 seconds.
 */
package com.pro.ywsh.common;

import android.os.SystemClock;

public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;

    /**
     * Time of the previous call, 0 before the first.
     */
    private static long lastTime;

    private DoubleClickHelper() {
    }

    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = lastTime != 0 && now >= lastTime && now - lastTime < INTERVAL;
        lastTime = now;
        return doubleClick;
    }
}
