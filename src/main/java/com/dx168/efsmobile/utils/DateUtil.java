/*
 * Converts between epoch milliseconds, date strings and Calendar fields, and builds display text
 * such as relative publish times, shifted month labels, the latest Saturday and minute:second
 * countdowns. Nearly every method creates its own SimpleDateFormat or Calendar per call, in the
 * default time zone, so the methods share no state. The exceptions are isToday(String) and
 * isYesterday(String), which parse through the per-thread formatter from getDateFormat and so
 * expect year-month-day text. The relative-time methods compare against the current clock, so
 * their output depends on when they run.
 */
package com.dx168.efsmobile.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class DateUtil {

    /**
     * Uses the same layout as DEFAULT_PATTERN, in the device locale and time zone.
     */
    public static String millis2String(long milliseconds) {
        Date date = new Date(milliseconds);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static String millis2String(long milliseconds, String dateFormatString) {
        Date date = new Date(milliseconds);
        return new SimpleDateFormat(dateFormatString, Locale.getDefault()).format(date);
    }

    /**
     * Parses with the default full date-time pattern; failures are handled as in the two-argument
     * overload.
     */
    public static long string2Millis(String time) {
        return string2Millis(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns -1 when the text does not match the pattern. The stack trace is printed and no
     * exception reaches the caller.
     */
    public static long string2Millis(String time, String dateStringFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateStringFormat, Locale.getDefault());
        try {
            Date date = format.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 in the default time zone.
     */
    public static int monthOfYear(@NonNull long milliseconds) {
        Date date = new Date(milliseconds);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int dayOfMonth(@NonNull long milliseconds) {
        Date date = new Date(milliseconds);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Two instants count as the same day when their year-month-day text in the default time zone
     * is equal, so times of day are ignored.
     */
    public static boolean isSameDay(@NonNull long milliseconds1, @NonNull long milliseconds2) {
        Date date1 = new Date(milliseconds1);
        Date date2 = new Date(milliseconds2);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String s1 = format.format(date1);
        String s2 = format.format(date2);

        return s1.equals(s2);

    }

    /**
     * Parses year/month text into the first instant of that month. If parsing fails, d keeps the
     * current time set just below, so callers get now instead of an error.
     */
    public static Date ratePlanString2Date(String s) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Moves the date back by the given number of months (a negative value moves it forward) and
     * prints month/two-digit year.
     */
    public static String ratePlanCalculateMonths(Date date, int months) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.MONTH, -months);
        date = cal.getTime();

        // A month index below 9 (January to September) prints with no leading zero; later months
        // print their two digits.
        SimpleDateFormat format = cal.get(Calendar.MONTH) < 9 ? new SimpleDateFormat("M/yy") :
                new SimpleDateFormat("MM/yy");
        return format.format(date);
    }

    /**
     * @param timeString
     * @return true:带返回的日期是当天，false：故名思意
     * @throws ParseException
     */
    public static boolean isToday(String timeString) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        Calendar pre = Calendar.getInstance();
        pre.setTime(getDateFormat().parse(timeString));

        // Matches only when both year and day of year equal today's. The parsed text carries no
        // time, so it stands for the start of its day.
        return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                pre.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * @param milliseconds
     * @return true:带返回的日期是当天，false：故名思意
     * @throws ParseException
     */
    public static boolean isToday(long milliseconds) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(milliseconds));

        // Same test as the string overload, with the instant taken directly instead of parsed.
        return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                pre.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * @param timeString
     * @return true:带返回的日期是昨天，false：故名思意
     * @throws ParseException
     */
    public static boolean isYesterday(String timeString) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        Calendar pre = Calendar.getInstance();
        pre.setTime(getDateFormat().parse(timeString));

        // Yesterday is detected as equal years with a day-of-year difference of -1.
        return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                pre.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR) == -1;
    }

    /**
     * Picks a label by age. Under one hour, more than 10 whole minutes gives the count followed by
     * ONE_MINUTE_AGO; anything less, including a future time with a negative delta, gives
     * JUST_NOW. For example, 25 minutes gives 25 followed by ONE_MINUTE_AGO.
     */
    public static String formatHomeNewsPublishTime(long milliseconds) {
        Date date = new Date(milliseconds);
        Date now = new Date();
        long deltaMillis = now.getTime() - date.getTime();
        if (deltaMillis < ONE_HOUR) {
            long minutes = toMinutes(deltaMillis);
            return minutes > 10 ? minutes + ONE_MINUTE_AGO : JUST_NOW;
        } else if (deltaMillis < 86400000L && isSameDay(date, now)) {
            long hour = toHours(deltaMillis);
            return hour + ONE_HOUR_AGO;
        } else {
            // DateFormat.format(Object) accepts the boxed long as a Number of milliseconds.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(milliseconds);
        }
    }

    /**
     * Date overload used by formatHomeNewsPublishTime; it compares year-month-day text in the
     * default time zone.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String s1 = format.format(date1);
        String s2 = format.format(date2);

        return s1.equals(s2);

    }

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    private static final String JUST_NOW = "刚刚";
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";

    /**
     * These helpers truncate by integer division, so partial units are dropped: 119999 ms gives 1
     * minute.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    public static final String VIDEO_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String VIDEO_PATTERN = "MM-dd HH:mm";

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public static final String HUIZHUO_POINT_PATTERN = "HH:mm";
    public static final String WARNING_DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    public static String getDateToString(long milliSeconds, String pattern) {
        Date date = new Date(milliSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * Same-day times are labelled by whole minutes from Joda. Up to 10 gives JUST_NOW, 11 to 60
     * gives the minute count (so exactly 60 still shows minutes), and beyond that whole hours, so
     * 150 minutes gives 2. Other days show month-day and time via VIDEO_PATTERN.
     */
    public static String formatTime(long milliseconds) {
        DateTime created = new DateTime(milliseconds);
        DateTime now = new DateTime();

        if (TextUtils.equals(created.toString("yyyyMMdd"), now.toString("yyyyMMdd"))) {
            int minutes = Minutes.minutesBetween(created, new DateTime()).getMinutes();
            if (minutes <= 10) {
                return JUST_NOW;
            } else if (minutes <= 60) {
                return minutes + ONE_MINUTE_AGO;
            } else {
                int hour = minutes / 60;
                return hour + ONE_HOUR_AGO;
            }
        } else {
            return created.toString(VIDEO_PATTERN);
        }
    }

    /**
     * A zero value is treated as no time and produces no text; any other value is formatted by
     * Joda as a local date-time with the given pattern.
     */
    public static String format(long millis, String format) {
        if (0 == millis) {
            return "";
        }

        LocalDateTime localDateTime = new LocalDateTime(millis);
        return localDateTime.toString(DateTimeFormat.forPattern(format));
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance with the
     * year-month-day pattern and Chinese locale.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat(DEFAULT_DATE_PATTERN, Locale.CHINA));
        }
        return DateLocal.get();
    }
    
    /**
     * Returns the most recent Saturday on or before today as year-month-day text. Sunday is first
     * moved back to Saturday, so the day value below is Monday (2) to Saturday (7), and the date
     * is then moved to that week's Monday.
     */
    public static String getWeekChangeDay() throws Exception{
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	
    	Calendar cal = Calendar.getInstance();
    	
    	Log.d("getWeekChangeDay", "要计算日期为:"+sdf.format(cal.getTime()));	//输出要计算日期
    	
    	int l= cal.get(Calendar.DAY_OF_WEEK);
    	
    	if(Calendar.SUNDAY == l) {										//如果今天是星期天 向前走一天变成星期六
    		cal.add(Calendar.DATE, -1);
    	}
    	
    	cal.setFirstDayOfWeek(Calendar.MONDAY);	//设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
    	
    	int day = cal.get(Calendar.DAY_OF_WEEK);			//获得当前日期是一个星期的第几天
    	Log.d("getWeekChangeDay", "原获得当前日期是一个星期的第几天："+l);
    	Log.d("getWeekChangeDay", "获得当前日期是一个星期的第几天："+day);
    	
    	// For example, Wednesday has day 4, so adding 2 minus 4 goes back two days to Monday.
    	cal.add(Calendar.DATE, cal.getFirstDayOfWeek()-day);		//根据日历的规则，给当前日期减去星期几与一个星期第一天的差值   
    	Log.d("getWeekChangeDay", "所在周星期一的日期："+sdf.format(cal.getTime()));
    	Log.d("getWeekChangeDay", cal.getFirstDayOfWeek()+"-"+day+"+6="+(cal.getFirstDayOfWeek()-day+6));
    	
 
    	switch (day) {
		case Calendar.MONDAY:
		case Calendar.TUESDAY:
		case Calendar.WEDNESDAY:
		case Calendar.THURSDAY:
		case Calendar.FRIDAY:
			// For Monday to Friday, Monday plus 5 is the coming Saturday, and one week back gives
			// the Saturday already passed.
			cal.add(Calendar.DATE, 5);

			Log.d("getWeekChangeDay", "所在周星期六的日期："+sdf.format(cal.getTime()));
			cal.add(Calendar.WEEK_OF_YEAR, -1);
			Log.d("getWeekChangeDay", "上周周星期六的日期："+"上周"+sdf.format(cal.getTime()));
			
			break;
		// For Saturday, including a Sunday moved back, Monday plus 5 lands on that same Saturday.
		case Calendar.SATURDAY:
			cal.add(Calendar.DATE, 5);			//从所在周星期一加5天 就是所在周的星期六
			
			Log.d("getWeekChangeDay", "所在周星期六的日期："+sdf.format(cal.getTime()));
			
			break;
		default:
			break;
		}
    	
    	return sdf.format(cal.getTime());
    }
    
    /**
     * Shifts the date by whole calendar days and prints month.day, so the year is dropped.
     */
    public static String getCoinDate(long millis, int day) {
    	Date date=new Date(millis);
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
    	Calendar calendar = new GregorianCalendar();
    	calendar.setTime(date);
    	calendar.add(Calendar.DATE, day);//整数往后推,负数往前移动
    	return simpleDateFormat.format(calendar.getTime());
	}
    
    /**
     * Splits seconds into minutes and seconds, each padded to two digits: 125 gives 02:05 and 0
     * gives 00:00. 100 minutes or more print all their digits.
     */
    public static String getCoinCountdownStr(long seconds){
    	long minute = seconds/60;
    	long second = seconds%60;
		String minuteStr = minute<10?(minute==0?"0"+"0":"0"+String.valueOf(minute)):String.valueOf(minute);
    	String secondStr = second<10?(second==0?"0"+"0":"0"+String.valueOf(second)):String.valueOf(second);
    	
    	String str = minuteStr+":"+secondStr;
    	return str;
    }
}
