/*
 * Date and time helpers that format timestamps into display strings, parse date text into epoch
 * seconds, and compare moments by calendar day, month or year in the device's default time zone.
 * The relative formatters accept epoch values in seconds or milliseconds and guess the unit from
 * the digit count. Day-level text goes through formatWithPattern, except formatDateTime, which
 * uses a shared pattern. formatRelativeDay measures "today" against ServerTimeUtils' corrected
 * clock, while formatTimeAgo and isToday use the raw device clock.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.AppContextHolder;
import com.alrato.ks.R;
import com.meituan.robust.ChangeQuickRedirect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public static String formatDateTime(long timestamp) {
        return dateTimeFormat.format(new Date(timestamp));
    }

    /**
     * Returns 0 for null, blank or unparsable input, so callers cannot tell a failure from epoch
     * zero. The text is read as midnight in the default zone, and the milliseconds are divided
     * down to whole seconds.
     */
    public static long parseDateToSeconds(String dateStr) {
        if (dateStr == null || dateStr.trim().equals("")) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(dateStr).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Both fields must match: the same month in two different years gives false.
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int month1 = calendar.get(Calendar.MONTH);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int month2 = calendar.get(Calendar.MONTH);
        int year2 = calendar.get(Calendar.YEAR);
        return month1 == month2 && year1 == year2;
    }

    /**
     * Returns a single space, not an empty string, for null, blank or non-digit input. Because
     * isNumeric accepts only digits, a leading minus sign also gives " ".
     */
    public static String formatSecondsAsDate(String secondsStr) {
        if (secondsStr == null || secondsStr.trim().equals("") || !isNumeric(secondsStr)) {
            return " ";
        }

        Date dt = new Date();
        dt.setTime(NumberParser.parseLong(secondsStr) * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(dt);
    }

    /**
     * Returns "今日" when the timestamp falls on the server-corrected current day, otherwise
     * "MM月dd日".
     */
    public static String formatRelativeDay(long timestamp) {
        // Timestamps with fewer than 13 digits are in seconds
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }

        Date date = new Date(timestamp);
        long now = ServerTimeUtils.getServerDate().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(now);

        // Day, month and year are all compared, because day of month alone would match the same
        // date in any month.
        boolean isToday = todayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) &&
                todayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);

        if (isToday) {
            return "今日";
        }
        return formatMonthDay(date);
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static String getWeekdayName(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's 1 (Sunday) through 7 (Saturday) to Chinese weekday labels. The empty
        // fallback is for values outside that range.
        return dayOfWeek == Calendar.SUNDAY ? "周日" :
               dayOfWeek == Calendar.MONDAY ? "周一" :
               dayOfWeek == Calendar.TUESDAY ? "周二" :
               dayOfWeek == Calendar.WEDNESDAY ? "周三" :
               dayOfWeek == Calendar.THURSDAY ? "周四" :
               dayOfWeek == Calendar.FRIDAY ? "周五" :
               dayOfWeek == Calendar.SATURDAY ? "周六" : "";
    }

    private static String formatMonthDay(Date date) {
        return formatWithPattern("MM月dd日", date);
    }

    public static String formatWithPattern(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatChineseDate(long timestamp) {
        return formatWithPattern("yyyy年MM月dd日", new Date(timestamp));
    }

    public static String formatSlashDate(Date date) {
        return formatWithPattern("yyyy/MM/dd", date);
    }

    /**
     * Picks the coarsest unit that fits. Under 60 s gives "现在", under 60 min gives minutes, under
     * 24 h gives hours, under 7 days gives weekday plus HH:mm, and anything older gives
     * yyyy/MM/dd.
     */
    public static String formatTimeAgo(long timestamp) {
        // Timestamps with fewer than 13 digits are in seconds
        if (String.valueOf(timestamp).length() < 13) {
            timestamp *= 1000;
        }

        Date date = new Date(timestamp);
        long now = System.currentTimeMillis();
        // A future timestamp makes this negative, which falls into the under-60-seconds "现在"
        // branch.
        long secondsAgo = (now - timestamp) / 1000;
        long minutesAgo = secondsAgo / 60;
        long hoursAgo = minutesAgo / 60;
        // Integer division truncates. For example, 119 s is 1 minute, and 47 h is 1 day, so it
        // goes to the weekday branch.
        long daysAgo = hoursAgo / 24;

        if (secondsAgo < 60) {
            return "现在";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(now);

        if (secondsAgo >= 60 && minutesAgo < 60) {
            return AppContextHolder.getContext().getString(R.string.n_minitue_ago, minutesAgo);
        } else if (minutesAgo >= 60 && hoursAgo < 24) {
            return AppContextHolder.getContext().getString(com.syronix.knowledge.R.string.n_hour_ago, hoursAgo);
        } else if (hoursAgo >= 24 && daysAgo < 7) {
            return getWeekdayName(timestamp) + " " + formatHourMinute(date);
        }
        return formatSlashDate(date);
    }

    private static String formatHourMinute(Date date) {
        return formatWithPattern("HH:mm", date);
    }

    public static boolean isNightTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Covers hours 22, 23 and 0 through 6, so 6:59 still counts as night.
        return hour >= 22 || hour <= 6;
    }

    public static boolean isNumeric(String str) {
        // The star also matches an empty string, so "" returns true. Callers such as
        // formatSecondsAsDate reject blank text before calling this.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static boolean isToday(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        long now = System.currentTimeMillis();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(now);

        return todayCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH) &&
                todayCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                todayCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    /** Today's day of the week, 0 (Sunday) to 6 (Saturday). */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }
}
