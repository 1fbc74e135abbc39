/*
 * Converts between millisecond or second timestamps, date text and clock-style strings. Parsing
 * and formatting use SimpleDateFormat in the default time zone, and a new formatter is made on
 * every call. Note the units: formatFullDateTime, formatMonthDay and formatTime take seconds,
 * while formatHourMinute, formatElapsed and getHourOfDay take milliseconds.
 */
package com.pro.ywsh.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 小时
     */
    public static long getHourOfDay(long time1) {
        // Hours within the day of a millisecond span: 90,000,000 ms is 25 whole hours and 1 day,
        // giving 25 - 24 = 1.
        long time2 = time1 / (60 * 60 * 1000);
        long time3 = time1 / (24 * 60 * 60 * 1000);
        long time4 = time2 - time3 * 24;
        return time4;
    }

    /**
     * 计算两个日期之间相差的天数
     * @param date1 字符串，日期1，格式如：2017-08-09 00:00:00
     * @param date2 字符串，日期2，格式如：2017-08-09 00:00:00
     * @return 相差天数
     */
    public static long getDaysBetween(String date1, String date2) {
        Date d1 = parseDate(date1);
        if(null == d1){
            return 0;
        }
        SimpleDateFormat format =    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("当前时间：" + format.format(d1));
        Date d2 = parseDate(date2);
        format =    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("当前时间：" + format.format(d1));
        // Returns 0 when the second date cannot be parsed.
        if(null == d2){
            return 0;
        }
        long diff = d2.getTime() - d1.getTime();
        // Whole days, truncated toward zero; 36 hours gives 1, and a second date earlier than the
        // first gives a negative count.
        long day = diff / (24 * 60 * 60 * 1000);
        System.out.println("day=" + day);
        return day;
    }

    /**
     * 获取当前时分秒的时间统一格式：yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(){
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdFormatter.format(nowTime);
    }

    public static String formatDuration(Long duration) {
        // Input is in seconds; 3725 becomes "1：2：5", joined by full-width colons with no zero
        // padding.
        int minute = 0, hour = 0, second = duration.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder result = new StringBuilder();
        result.append(hour).append("：").append(minute).append("：").append(second);
        return result.toString();
    }

    /**
     * 日期文本转换为时间戳
     *
     * @param datePattern 时间的模式，如11：10的模式：HH:mm;  2017-02-19 11:10:00的模式：yyyy-MM-dd HH:mm:ss
     * @param inSeconds   true 转换为秒(s)，false 转换为毫秒(ms)
     */
    public static String convertDateToTimestamp(String dateText, String datePattern, boolean inSeconds) {
        // Empty input gives "", but unparseable text gives null.
        if (TextUtils.isEmpty(dateText) || TextUtils.isEmpty(datePattern)) return "";
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        try {
            // In seconds the millisecond value is divided by 1000 and truncated.
            timeStamp = String.valueOf(inSeconds ? sdf.parse(dateText).getTime() / 1000 : sdf.parse(dateText).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static Date parseDate(String date) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat dateFormat =    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParsePosition overload returns null on failure instead of throwing, and it ignores
        // any text after the match.
        Date dateValue = dateFormat.parse(date, position);
        return dateValue;
    }

    /**
     * 分钟
     */
    public static long getMinuteOfHour(long time1) {
        long time2 = time1 / (24 * 60 * 60 * 1000);//天数
        long time5 = time1 / (60 * 60 * 1000);//获取小时
        long time4 = time2 * 24;//天转成小时
        // Minutes within the hour: 5,400,000 ms is 90 minutes, 1 hour and 0 days, so 90 - 0 - 60 =
        // 30.
        long time3 = time1 / (60 * 1000) - time4 * 60 - (time5 - time4) * 60;
        return time3;
    }
    /**
     * 转换为毫秒（ms）
     *
     * @param datePattern 时间的模式，如11：10的模式：HH:mm;  2017-02-19 11:10:00的模式：yyyy-MM-dd HH:mm:ss
     */
    public static String convertDateToMillis(String dateText, String datePattern) {
        return convertDateToTimestamp(dateText, datePattern, false);
    }

    public static String formatFullDateTime(long timestamp) {
        // 0 is treated as no value and gives "".
        if (timestamp == 0) return "";
        Date date = new Date(timestamp * 1000);
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
    }

    public static String formatTimeString(String pattern, String dateText) {
        if (TextUtils.isEmpty(dateText)) return "";
        // Text that already parses with the pattern is returned unchanged.
        if (isValidDate(pattern, dateText)) {
            return dateText;
        } else {
            try {
                long timestamp = Long.parseLong(dateText);
                // A 10-character number is taken as seconds and scaled to milliseconds; any other
                // length is taken as milliseconds, and non-numeric text is returned as is.
                if (dateText.length() == 10) {
                    timestamp *= 1000;
                }
                Date date = new Date(timestamp);
                return new SimpleDateFormat(pattern).format(date);
            } catch (NumberFormatException e) {
                return dateText;
            }
        }
    }

    public static String formatMonthDay(long timestamp) {
        if (timestamp == 0) return "";
        Date date = new Date(timestamp * 1000);//放大1000倍成为毫秒
        return new SimpleDateFormat("MM/dd").format(date);
    }

    /**
     * 判断日期是否符合格式
     *
     * @return true -> 符合格式; false -> 不符合格式
     */
    public static boolean isValidDate(String pattern, String value) {
        boolean isValid = false;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Strict parsing rejects out-of-range fields such as month 13, but parse(String) only
            // needs the start of the text to match.
            format.setLenient(false);
            format.parse(value);
            isValid = true;
        } catch (ParseException e) {

        }
        return isValid;
    }

    public static String formatHourMinute(long timestamp) {
        if (timestamp == 0) return "";
        // Unlike formatTime, this expects milliseconds.
        Date date = new Date(timestamp);
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatTime(long timestamp) {
        if (timestamp == 0) return "";
        Date date = new Date(timestamp * 1000);//放大1000倍成为毫秒
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    /**
     * @param ms 单位为毫秒
     * @return 00:00:00
     */
    public static String formatElapsed(long ms) {
        // 3,725,000 ms is 3725 s, which gives "01:02:05"; hours above 99 print in full, and a
        // negative input gives "00:00:00".
        int sec = (int) (ms / 1000);
        int hour = 0;
        int min = 0;
        int second = 0;
        if (3600 <= sec) {
            hour = sec / 3600;
            sec = sec - hour * 3600;
        }
        if (60 <= sec) {
            min = sec / 60;
            sec = sec - min * 60;
        }
        if (0 <= sec) {
            second = sec;
        }
        StringBuilder strtime = new StringBuilder();
        if (hour < 10) {
            strtime.append("0");
        }
        strtime.append(hour);
        strtime.append(":");
        if (min < 10) {
            strtime.append("0");
        }
        strtime.append(min);
        strtime.append(":");
        if (second < 10) {
            strtime.append("0");
        }
        strtime.append(second);
        return strtime.toString();
    }

    /**
     * 根据秒数换算出时间：00:00:00
     */
    public static String formatCountdown(long second) {
        long temp = second;
        int hour = (int) (temp / 3600);
        int min = (int) (temp / 60 % 60);
        int sec = (int) (temp % 60);
        int day = (int) (temp / 3600 / 24);
        StringBuilder stringBuilder = new StringBuilder();
        // One second is taken off before formatting, borrowing from the minutes and hours: 3600
        // becomes "00:59:59".
        if (--sec < 0) {
            sec = 59;
            if (--min < 0) {
                min = 59;
                hour--;
            }
        }
        String timeHour = (hour < 10 ? "0" : "") + hour;
        String timeMin = (min < 10 ? "0" : "") + min;
        String timeSec = (sec < 10 ? "0" : "") + sec;
        stringBuilder.append(timeHour).append(":");
        stringBuilder.append(timeMin).append(":");
        stringBuilder.append(timeSec);
        return stringBuilder.toString();
    }

    public static String timeStampToDate(String pattern, String dateText) {
        return formatTimeString(pattern, dateText);
    }

    public static long getCancelHour(long time) {
        return getHourOfDay(time);
    }

    public static long getCancelMin(long time) {
        return getMinuteOfHour(time);
    }

}
