/*
 * Filters repeat clicks against one static record, shared by all callers, of the last accepted
 * click's time and view id.
 */
package com.pro.app.common;

import android.view.View;

/**
 * @描述 : 防止快速点击
 */

public final class ViewClickChecker {

  private static long lastClickTime;
  private static int lastViewId;

  public static boolean isDoubleClick(View v, long timeMillis) {
    int curViewId = v.getId();
    long time = System.currentTimeMillis();
    long timeInterval = Math.abs(time - lastClickTime);
    if (timeInterval < timeMillis && curViewId == lastViewId) {
      return true;
    } else {
      // Rejected clicks don't refresh the record, so with a 500 ms window, clicks at 0, 300 and
      // 600 ms pass at 0 and 600.
      lastClickTime = time;
      lastViewId = curViewId;
      return false;
    }
  }
}
