/*
 * Writes the app's debug log through android.util.Log under one tag. init takes the tag from the
 * application's package name; before that the tag is "LogUtils". The e(String, Object...) form
 * formats its message with String.format first.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;
import android.util.Log;

public class LogUtils {

    private static String tag = "LogUtils";

    public static void init(Context context) {
        tag = context.getPackageName();
    }

    public static void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public static void error(Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void errorTagged(String subTag, Object[] msgs) {
        StringBuilder builder = new StringBuilder(subTag);
        if (msgs != null) {
            for (Object msg : msgs) {
                builder.append(' ').append(msg);
            }
        }
        Log.e(tag, builder.toString());
    }

    public static void info(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String subTag, String msg) {
        Log.i(tag, subTag + ": " + msg);
    }

    public static void debug(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
