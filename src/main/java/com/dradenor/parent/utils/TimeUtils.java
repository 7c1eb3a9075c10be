/*
 * Date and duration helpers. The server-time methods take the current instant from the shared
 * server-clock helper, and the Local variants use the device clock. Both then move a Calendar in
 * the default time zone to the start or end of that day. The remaining methods format a count of
 * seconds as minutes and seconds, format epoch milliseconds with a caller-supplied pattern, or
 * name the weekday. None of them keeps state between calls.
 */
package com.dradenor.parent.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getCurrentDayOfYear() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50918, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Server time, not the device clock, decides the date, but the day boundary follows the
        // device's default time zone.
        long serverTimeMillis = com.baidu.homework.common.utils.TimeUtils.getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        // Field 6 is DAY_OF_YEAR, so 1 January gives 1 and 31 December gives 365 or 366.
        return calendar.get(6);
    }

    public static long getTodayZeroTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50920, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Server time decides which day counts as today here.
        long serverTimeMillis = com.baidu.homework.common.utils.TimeUtils.getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, set on the server-time
        // date in the default time zone.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static long getTodayLastTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50919, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        long serverTimeMillis = com.baidu.homework.common.utils.TimeUtils.getServerTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTimeMillis);
        // Field 14 (MILLISECOND) is not reset, so the result is 23:59:59 plus whatever
        // milliseconds the server time already had.
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        return calendar.getTimeInMillis();
    }

    public static String getFormatTime(double d) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(d)}, null, changeQuickRedirect, true, 50917, new Class[]{Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Splits seconds into whole minutes and a remainder shown to one decimal. For example,
        // 125.3 gives min 2 and middle about 5.3, producing 2'5.3"; 42.0 has no minutes part and
        // gives 42.0". String.format gets no locale, so the decimal separator follows the default
        // one.
        long min = (long) (d / 60.0d);
        double middle = d % 60.0d;
        StringBuilder sb = new StringBuilder();
        if (min > 0) {
            sb.append(min);
            sb.append("'");
        }
        sb.append(String.format("%.1f", Double.valueOf(middle)));
        sb.append("\"");
        return sb.toString();
    }

    public static String getFormatTime(long secondTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(secondTime)}, null, changeQuickRedirect, true, 50916, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Whole-second version: 125 gives 2'5" and 59 gives 59". For a negative input min is not
        // positive, so no minutes part is written and the remainder keeps the sign: -125 gives
        // -5".
        long min = secondTime / 60;
        long middle = secondTime % 60;
        StringBuilder sb = new StringBuilder();
        if (min > 0) {
            sb.append(min);
            sb.append("\'");
        }
        sb.append(middle);
        sb.append("\"");
        return sb.toString();
    }

    public static long getLocalTodayZeroTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50922, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Same day-start calculation as getTodayZeroTimeMillis, but from the device clock.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static long getLocalTodayLastTimeMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50921, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // As in the server variant, milliseconds are left unchanged, so the result lies within the
        // last second of the local day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        return calendar.getTimeInMillis();
    }

    public static String getDateToString(long milSecond, String dataStyle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(milSecond), dataStyle}, null, changeQuickRedirect, true, 50923, new Class[]{Long.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Date date = new Date(milSecond);
        // A new formatter is built on each call; an invalid dataStyle pattern makes the
        // constructor throw IllegalArgumentException, and month and day names follow the default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat(dataStyle, Locale.getDefault());
        return format.format(date);
    }

    public static String getWeek(long milSecond) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(milSecond)}, null, changeQuickRedirect, true, 50924, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String mWay = "";
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(milSecond);
        // Field 7 is DAY_OF_WEEK, numbered 1 for Sunday through 7 for Saturday; each number maps
        // to a short Chinese weekday label.
        switch (c.get(7)) {
            case 1:
                mWay = "周日";
                break;
            case 2:
                mWay = "周一";
                break;
            case 3:
                mWay = "周二";
                break;
            case 4:
                mWay = "周三";
                break;
            case 5:
                mWay = "周四";
                break;
            case 6:
                mWay = "周五";
                break;
            case 7:
                mWay = "周六";
                break;
        }
        return mWay;
    }
}
