/*
 * Formats and reformats dates as text, builds relative "time ago" labels for chat messages,
 * truncates the current time to the whole minute, and compares Joda DateTime values inclusively.
 * Every method is static and stands alone. The formatting helpers build a new SimpleDateFormat
 * with the default locale on each call, so no formatter is shared between threads. Parse and
 * format failures are printed and become an empty string instead of being thrown.
 */
package com.nortevio.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 通用的时间工具类
 */
public class DateUtils {

    /**
     * SimpleDateFormat.format(Object) accepts a Date or a Number of epoch milliseconds. A bad
     * pattern or any other value type throws inside the try, and the method returns "".
     */
    public static String format(String pattern, Object value) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     *
     * @param time 原本时间格式
     * @param oldFormat 原本格式
     * @param newFormat 新格式
     */
    public static String timeFormat(String time, String oldFormat, String newFormat) {
        // A null or empty time skips parsing, and a ParseException is swallowed, so both cases
        // return "". For example, oldFormat "yyyyMMdd" and newFormat "yyyy-MM-dd" only insert
        // separators.
        String resultDate = "";
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newFormat, Locale.getDefault());
            SimpleDateFormat originalFormat = new SimpleDateFormat(oldFormat, Locale.getDefault());
            try {
                Date origDate = originalFormat.parse(time);
                resultDate = simpleDateFormat.format(origDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return resultDate;
    }

	/**
     * 格式化即时聊天的时间
     *
     * @param createTime long
     * @return 时间 String
     */
    public static String formatLiveChatTime(long createTime) {
        // Zero means no timestamp and gives an empty label.
        if (createTime == 0) return "";
        // The check below is true when less than 60000 ms have passed, and also for timestamps in
        // the future, so both show "刚刚".
        long curTimeMillis = System.currentTimeMillis();
        String subfix = "";
        // 60秒内显示刚刚
        if ((createTime + 60000 - 1) >= curTimeMillis) {
            return "刚刚";
        }
        // 判断是否为今天
        DateTime nowTime = DateTime.now();

        // Both instants are cut to the start of their day in the default time zone. Anything from
        // an earlier calendar day shows "MM-dd HH:mm", even if only a few minutes ago.
        DateTime createDateTime = new DateTime(createTime);
        DateTime today = nowTime.withTimeAtStartOfDay();
        DateTime startDay = createDateTime.withTimeAtStartOfDay();
        if (today.isEqual(startDay)) {
            // Example: 130 minutes elapsed gives deltaMinute 130 and hour floor(130/60) = 2, so
            // the label is "2小时前". At 45 minutes, hour stays 0 and the label is "45分钟前".
            int deltaMinute = (int) Math.floor((curTimeMillis - createTime) * 1.0 / 60000);
            // 1.60分钟内显示x分钟前， 2.大于等于60分钟显示x小时前
            int hour = deltaMinute > 59 ? (int) Math.floor((deltaMinute * 1.0) / 60) : 0;
            subfix = hour > 0 ? hour + "小时前" : deltaMinute + "分钟前";
        } else {
            // 不是今天
            subfix = createDateTime.toString("MM-dd HH:mm");
        }
        return subfix;
    }

    /**
     * Returns epoch seconds, not milliseconds, rounded down to the minute. For example, 125
     * becomes 125 - 5 = 120.
     */
    public static long getNowTimeOfMinute() {
        DateTime ldt = DateTime.now();
        long timestamp = ldt.getMillis() / 1000;
        return timestamp - timestamp % 60;
    }

    /**
     * Inclusive: equal instants return true.
     */
    public static boolean isLE(DateTime left, DateTime right) {
        return !left.isAfter(right);
    }

    /**
     * Inclusive: equal instants return true.
     */
    public static boolean isGE(DateTime left, DateTime right) {
        return !left.isBefore(right);
    }


}
