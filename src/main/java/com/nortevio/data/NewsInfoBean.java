/*
 * Holds one research report entry and formats two of its fields for display. getDate turns the
 * millisecond publish time into month, day and a Chinese weekday label. getRatingType maps the
 * numeric rating id to a Chinese rating label.
 */
package com.nortevio.data;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class NewsInfoBean {

    public long id;
    public long publishDate;
    public int ratingId;
    public String orgName;
    public String title;
    public String straddle;
    public String symbol;
    public String marker;
    public String name;
    public int newsTotal;
    public String stocks;
    public Double tarPrice;
    public Double close;
    /**
     * Keyed 1 to 7 to match Joda-Time's getDayOfWeek, where 1 is Monday and 7 is Sunday.
     */
    private Map<Integer, String> map = new HashMap<Integer, String>() {{
        this.put(1, "周一");
        this.put(2, "周二");
        this.put(3, "周三");
        this.put(4, "周四");
        this.put(5, "周五");
        this.put(6, "周六");
        this.put(7, "周日");
    }};

    /**
     * Ids 4 and 6, and any value outside the five keys, have no entry, so getRatingType returns
     * null for them.
     */
    private Map<Integer, String> ratingMap = new HashMap<Integer, String>() {{
        this.put(1, "卖出");
        this.put(2, "减持");
        this.put(3, "中性");
        this.put(5, "增持");
        this.put(7, "买入");
    }};

    public String getDate() {
        DateTime dateTime = new DateTime(publishDate);
        // The month is zero-padded but the day is not: month 3, day 5 gives "03-5" followed by the
        // weekday label. DateTime uses the device's default time zone.
        return String.format(Locale.getDefault(), "%02d-%d %s",
                dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth(),
                map.get(dateTime.getDayOfWeek()));

    }

    public String getRatingType() {
        return ratingMap.get(ratingId);
    }

}
