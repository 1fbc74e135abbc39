/*
 * Stand-in for the customer-service SDK's com.hyphenate.helpdesk.util.Log (Easemob kefu SDK, served
 * by no registry here): the helpdesk log, written to android.util.Log (null is logged as "null").
 */
package com.hyphenate.helpdesk.util;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
