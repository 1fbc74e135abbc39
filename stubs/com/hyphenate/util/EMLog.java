/*
 * Stand-in for the customer-service SDK's com.hyphenate.util.EMLog (Easemob kefu SDK, served by no
 * registry here): the SDK's log, written to android.util.Log (a null message is logged as "null").
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
