/*
 * Formats and parses dates as display text: fixed patterns, same-day checks against server time or
 * the device clock, and an age worked out from a birthday. Every method except getAge first asks
 * PatchProxy whether a patch is installed for its numeric id, and if so returns the patch's result
 * instead of running its body. formatChineseDate and formatRelativeDate both finish in formatDate.
 * formatSecondsAsDay validates its input with isDigits, and getAge gets its date from
 * parseDateToSeconds.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DateUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by formatDateTime: dots between the date parts and a 24-hour clock, in the default
     * locale and time zone.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    static {
        new SimpleDateFormat("yyyy-MM");
    }

    /**
     * Builds a new formatter on every call with the default locale, so the pattern can differ per
     * call. An invalid pattern makes the SimpleDateFormat constructor throw
     * IllegalArgumentException.
     */
    public static String formatDate(String format, Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, date}, null, changeQuickRedirect, true, 20741, new Class[]{String.class, Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String formatChineseDate(long timemills) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timemills)}, null, changeQuickRedirect, true, 20743, new Class[]{Long.TYPE}, String.class);
        // The input is in milliseconds. The pattern puts Chinese year, month and day characters
        // after each number.
        return result.isSupported ? (String) result.result : formatDate("yyyy年MM月dd日", new Date(timemills));
    }

    /**
     * The input is whole seconds as a decimal string. For example "60" becomes 60000 ms and is
     * formatted as a day in the default time zone.
     */
    public static String formatSecondsAsDay(String seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{seconds}, null, changeQuickRedirect, true, 20735, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null is checked before trim() so it can't throw. Text such as " 12", "-5" or "1.5"
        // passes the blank check but fails isDigits, and all of them return a single space.
        if (seconds == null || seconds.trim().equals("") || !isDigits(seconds)) {
            return " ";
        }
        Date date = new Date();
        // Seconds times 1000 gives milliseconds, which is what Date.setTime expects.
        date.setTime(NumberParseUtils.parseLong(seconds) * 1000L);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    public static String formatRelativeDate(long timeSecounds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeSecounds)}, null, changeQuickRedirect, true, 20736, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Values shorter than 13 digits are taken as seconds
        if (String.valueOf(timeSecounds).length() < 13) {
            // A 10-digit seconds value is scaled up, while a 13-digit millisecond value is left as
            // is. Negative values are short as text, so they are always scaled.
            timeSecounds *= 1000;
        }
        Date todayDate = new Date(timeSecounds);
        // "Today" is judged against TimeUtils' server time, not the device clock; isToday uses the
        // device clock instead.
        long serverTime = TimeUtils.getServerDate().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayDate);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(serverTime);
        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. All three must match, and
        // both calendars use the default time zone.
        if (calendar2.get(5) == calendar.get(5) && calendar2.get(2) == calendar.get(2) && calendar2.get(1) == calendar.get(1)) {
            return "今日";
        }
        // A second patch point (id 20740) takes only the Date and can replace the month-day
        // fallback below.
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{todayDate}, null, changeQuickRedirect, true, 20740, new Class[]{Date.class}, String.class);
        if (result2.isSupported) {
            return (String) result2.result;
        }
        // Any other day shows month and day in Chinese with no year.
        return formatDate("MM月dd日", todayDate);
    }

    /**
     * Reads "yyyy-MM-dd" as local midnight and returns epoch seconds. A blank or unparseable
     * string gives 0. A null argument throws from trim(), which is why getAge checks for null
     * first.
     */
    public static long parseDateToSeconds(String timeStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 20733, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (timeStr.trim().equals("")) {
            return 0L;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads from the start of the string and ignores any text after a date it can
            // read.
            Date date = dateFormat.parse(timeStr);
            long mills = date.getTime();
            // Integer division drops the milliseconds. Midnight values are whole seconds anyway.
            return mills / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Full years from a "yyyy-MM-dd" birthday to today, as text; "" when the birthday is empty or
     * can't be read.
     */
    public static String getAge(String birthDay) {
        long seconds = birthDay == null ? 0L : parseDateToSeconds(birthDay);
        if (seconds == 0L) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtract one if the birthday hasn't come yet this year. Example: birth in month index 5,
        // day 20, and today in month 5, day 10, so a year difference of 30 becomes 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    public static int currentYear() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20738, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Calendar cal = Calendar.getInstance();
        // Field 1 is YEAR, taken in the default time zone.
        return cal.get(1);
    }

    public static boolean isDigits(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 20751, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // matches() must cover the whole string, and only ASCII 0-9 are allowed, so signs and
        // spaces fail. The empty string matches and returns true, and a null argument throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike formatRelativeDate, the timestamp must already be in milliseconds, and it is compared
     * with the device clock.
     */
    public static boolean isToday(long timeStamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timeStamp)}, null, changeQuickRedirect, true, 20752, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Calendar cal = Calendar.getInstance();
        Date date = new Date(timeStamp);
        cal.setTime(date);
        long timeMillis = System.currentTimeMillis();
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTimeInMillis(timeMillis);
        return calendarNow.get(5) == cal.get(5) && calendarNow.get(2) == cal.get(2) && calendarNow.get(1) == cal.get(1);
    }

    public static String formatDateTime(long timemills) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timemills)}, null, changeQuickRedirect, true, 20731, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date(timemills);
        // Uses the shared static formatter instead of a new one per call.
        return dateTimeFormat.format(date);
    }
}
