/*
 * Chart period types, each with a string code, the minutes between adjacent data points, and a
 * display name. Static helpers map a code string back to a constant, group constants into
 * families, and translate a constant into the quote service's PeriodType.
 */
package com.nortevio.chart.model;

import android.text.TextUtils;

import com.alvelor.quote.Service;

public enum LineType {

    avg("AVG", 1, "分时"),
    avg5d("AVG5", 1, "五日"),
    k1m("1m", 1, "1分钟"),
    k3m("3m", 3, "3分钟"),
    k5m("5m", 5, "5分钟"),
    k15m("15m", 15, "15分钟"),
    k30m("30m", 30, "30分钟"),
    k60m("60m", 60, "60分钟"),
    jt60m("jt60m", 60, "黄金阶梯"),
    k120m("120m", 120, "120分钟"),
    k180m("180m", 180, "180分钟"),
    k240m("240m", 240, "240分钟"),
    /**
     * Longer periods use calendar approximations: 1440 minutes per day, 10080 per 7-day week,
     * 43200 per 30-day month, 129600 per three such months, and 518400 per twelve.
     */
    k1d("1d", 1440, "日K"),
    k1w("1w", 10080, "周K"),
    k1M("1M", 43200, "月K"),
    k3M("3M", 129600, "季K"),
    k1y("1y", 518400, "年K"),
    /**
     * mp and mm carry the negative counts -1 and -2, unlike every other constant.
     */
    mp("mp", -1, "更多"),
    mm("mm", -2, "分时");

    public String value;
    public int minutesOfAdjacentData; //相邻数据相隔时长，单位为分钟
    public String name;

    LineType(String value, int minutesOfAdjacentData, String name) {
        this.value = value;
        this.minutesOfAdjacentData = minutesOfAdjacentData;
        this.name = name;
    }

    /**
     * Returns null for a null or empty code or one that matches no constant; matching is
     * case-sensitive, so "1m" gives k1m and "1M" gives k1M.
     */
    public static LineType getByValue(String type) {
        if (TextUtils.isEmpty(type)) return null;
        for (LineType lineType : LineType.values()) {
            if (lineType.value.equals(type)) {
                return lineType;
            }
        }
        return null;
    }

    /**
     * Same lookup, but falls back to avg instead of null, so an unknown code such as "2h" yields
     * avg.
     */
    public static LineType getNonNullByValue(String type) {
        if (TextUtils.isEmpty(type)) return avg;
        for (LineType lineType : LineType.values()) {
            if (lineType.value.equals(type)) {
                return lineType;
            }
        }
        return avg;
    }

    public static boolean isAvg(LineType lineType) {
        return lineType == avg || lineType == avg5d;
    }

    public static boolean isAvg5d(LineType lineType) {
        return lineType == avg5d;
    }

    /**
     * True only for the day, week, month, quarter and year types.
     */
    public static boolean isRZYJN(LineType lineType) {
        return lineType == k1d || lineType == k1w || lineType == k1M || lineType == k3M || lineType == k1y;
    }

    /**
     * Covers the minute types except k3m and jt60m, which both return false here.
     */
    public static boolean isMinute(LineType lineType) {
        return lineType == k1m || lineType == k5m || lineType == k15m || lineType == k30m || lineType == k60m
                || lineType == k120m || lineType == k180m || lineType == k240m;
    }

    /**
     * avg, avg5d, jt60m, mp and mm have no case and fall through to null; a null argument makes
     * the switch throw NullPointerException.
     */
    public static Service.PeriodType getPeriodType(LineType lineType) {
        switch (lineType) {
            case k1m:
                return Service.PeriodType.Min1;
            case k3m:
                return Service.PeriodType.Min3;
            case k5m:
                return Service.PeriodType.Min5;
            case k15m:
                return Service.PeriodType.Min15;
            case k30m:
                return Service.PeriodType.Min30;
            case k60m:
                return Service.PeriodType.Min60;
            case k120m:
                return Service.PeriodType.Min120;
            case k180m:
                return Service.PeriodType.Min180;
            case k240m:
                return Service.PeriodType.Min240;
            case k1d:
                return Service.PeriodType.Day;
            case k1w:
                return Service.PeriodType.Week;
            case k1M:
                return Service.PeriodType.Month;
            case k3M:
                return Service.PeriodType.Season;
            case k1y:
                return Service.PeriodType.Year;
        }
        return null;
    }
}
