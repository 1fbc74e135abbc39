/*
 * The older name of PrefsStore's share_date store: getParam and setParam read and write the same
 * file with the same typing (String, Integer, Boolean, Float, Long chosen by the value's class),
 * so values written here are read by UserPrefs and the other way round.
 */
package com.pro.ywsh.common.utils;

import android.content.Context;

public class SPUtils {

    /**
     * defaultObject picks the type and must not be null.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        return PrefsStore.getValue(context, key, defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        PrefsStore.putValue(context, key, object);
    }

    /**
     * The logo image path stored under "path", or "" when none.
     */
    public static String getLogPath(Context context) {
        return PrefsStore.getPath(context);
    }
}
