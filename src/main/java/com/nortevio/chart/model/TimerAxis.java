/*
 * Maps trading sessions onto a minute-based x axis. buildTimerAxis turns a flat list of encoded
 * session boundaries into RestTime start/end pairs, anchored to the trade day or to the previous
 * one. calcXIndex then counts trading minutes from the open to a given time, skipping the gaps
 * between sessions. Static methods read and clear a cache of instances keyed by symbol.
 */
package com.nortevio.chart.model;

import android.support.annotation.Nullable;
import android.util.Log;

import com.nortevio.base.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

public class TimerAxis {

    private static final String TAG = "TimerAxis";
    /**
     * Static, so its entries outlive any one chart until clear removes them by symbol or all at
     * once.
     */
    private static Map<String, TimerAxis> timerAxisCache = new HashMap<>();

    private DateTime startOfTradeDate;
    private DateTime startOfLastTradeDate;
    /**
     * Sessions are kept in the order given by tradeTimes; getOpenTime, getEndTime and calcXIndex
     * rely on that order being chronological.
     */
    private List<RestTime> restTimeList;

    public TimerAxis(DateTime startOfTradeDate, DateTime startOfLastTradeDate) {
        this.startOfTradeDate = startOfTradeDate;
        this.startOfLastTradeDate = startOfLastTradeDate;
        restTimeList = new ArrayList<>();
    }

    @Nullable
    public static TimerAxis buildTimerAxis(int toHour, DateTime tradeDay,
                                           DateTime lastTradeDay, List<Long> tradeTimes) {
        // The list must hold start/end pairs, so its size is expected to be even; with fewer than
        // two values no session can be formed and null is returned.
        if (tradeTimes == null || tradeTimes.size() < 2) {
            Log.e(TAG, "===build timerAxis error, duration of tradeTime is error");
            return null;
        }
        // toHour is a UTC offset in whole hours; both days are truncated to midnight in that zone,
        // so decoded times are added to a start-of-day base.
        DateTimeZone dateTimeZone = DateTimeZone.forOffsetHours(toHour);
        DateTime startOfTradeDate = new DateTime(tradeDay, dateTimeZone).withTimeAtStartOfDay();
        DateTime startOfLastTradeDate = new DateTime(lastTradeDay, dateTimeZone).withTimeAtStartOfDay();
        TimerAxis timerAxis = new TimerAxis(startOfTradeDate, startOfLastTradeDate);
        int size = tradeTimes.size();
        // Each even index starts a session and the next index ends it; for example, [930, 1130,
        // 1300, 1500] gives sessions 09:30-11:30 and 13:00-15:00.
        for (int i = 0; i < size; i += 2) {
            DateTime startTime = timerAxis.parseTradeTime(tradeTimes.get(i));
            DateTime endTime = timerAxis.parseTradeTime(tradeTimes.get(i + 1));
            timerAxis.getRestTimeList().add(new RestTime(startTime, endTime));
        }

        return timerAxis;
    }

    public static TimerAxis getTimerAxis(String symbol) {
        return timerAxisCache.get(symbol);
    }

    public static void clear(String symbol) {
        timerAxisCache.remove(symbol);
    }

    public static void clear() {
        timerAxisCache.clear();
    }

    /**
     * Throws if there are no sessions; buildTimerAxis only returns instances with at least one.
     */
    public DateTime getOpenTime() {
        return getRestTimeList().get(0).getStartTime();
    }

    public DateTime getEndTime() {
        return getRestTimeList().get(restTimeList.size() - 1).getEndTime();
    }

    public List<RestTime> getRestTimeList() {
        return restTimeList;
    }

    public DateTime getStartOfTradeDate() {
        return startOfTradeDate;
    }

    public DateTime getStartOfLastTradeDate() {
        return startOfLastTradeDate;
    }

    /**
     * Decodes an HHMM number: the last two digits are minutes and the rest are hours, so 930 gives
     * 9h 30m. A negative value is decoded from its absolute value but anchored to
     * startOfLastTradeDate, so -2100 means 21:00 on the last trade date. Non-zero values need at
     * least three digits to leave any hour digits.
     */
    private DateTime parseTradeTime(long time) {
        int hours = 0;
        int minutes = 0;
        // sign only records whether the value is negative; zero counts as the current trade date.
        int sign = time >= 0 ? 0 : -1;
        // Zero is handled on its own because its single digit cannot be split into hours and
        // minutes.
        if (time == 0) {
            hours = minutes = 0;
        } else {
            String tradeTime = String.valueOf(Math.abs(time));
            int index = tradeTime.length() - 2;
            String hoursStr = tradeTime.substring(0, index);
            hours = Integer.parseInt(hoursStr);
            String minuteStr = tradeTime.substring(index);
            minutes = Integer.parseInt(minuteStr);
        }

        DateTime dateTime = sign < 0 ? startOfLastTradeDate : startOfTradeDate;
        return dateTime.plusHours(hours).plusMinutes(minutes);
    }

    /**
     * Adds up the length of each session and leaves out the breaks; for example, 09:30-11:30 and
     * 13:00-15:00 give 120 + 120 = 240.
     */
    public int calculateTotalMinutes() {
        int totalMinutes = 0;
        for (RestTime restTime : getRestTimeList()) {
            totalMinutes += Minutes.minutesBetween(restTime.getStartTime(),
                    restTime.getEndTime()).getMinutes();
        }
        return totalMinutes;
    }

    /**
     * 计算从开盘到给出的dateTime之间的交易分钟数（只计算交易时段内的分钟），
     * 若dateTime不在任何交易时段中，返回所有交易时段的总分钟数
     */
    public int calcXIndex(DateTime targetDateTime) {
        // With sessions 09:30-11:30 and 13:00-15:00, a time of 13:15 gives the full 120 minutes of
        // the first session plus 15, which is 135.
        int xIndex = 0;
        for (RestTime restTime : getRestTimeList()) {
            // Both ends are inclusive, so in that example 11:30 and 13:00 both map to 120.
            if (DateUtils.isGE(targetDateTime, restTime.getStartTime())
                    && DateUtils.isLE(targetDateTime, restTime.getEndTime())) {
                int index = Minutes.minutesBetween(restTime.getStartTime(), targetDateTime).getMinutes();
                xIndex += index;
                // Stopping here keeps the matched session from also being added in full below.
                break;
            }
            xIndex += Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
        }
        return xIndex;
    }


    /**
     * Start and end of one trading session, both fixed at construction; calculateTotalMinutes and
     * calcXIndex count the minutes between them as trading time.
     */
    public static class RestTime {
        private DateTime startTime;
        private DateTime endTime;

        public RestTime(DateTime startTime, DateTime endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public DateTime getStartTime() {
            return startTime;
        }

        public DateTime getEndTime() {
            return endTime;
        }
    }
}
