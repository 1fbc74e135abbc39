/*
 * Formats a timestamp given as text: ten digits are seconds, other lengths milliseconds.
 */
package com.pro.ywsh.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    /**
     * The timestamp in the default time zone with the pattern, e.g. "yyyyMMdd" gives "20240101";
     * "" for empty or non-numeric text.
     */
    public static String formatTimestampWithPattern(String pattern, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return "";
        try {
            long time = Long.parseLong(timestamp.trim());
            if (timestamp.trim().length() == 10) time *= 1000;
            return new SimpleDateFormat(pattern).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
