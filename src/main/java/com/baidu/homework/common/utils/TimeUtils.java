/*
 * Keeps an estimate of server time by storing the local-minus-server clock offset in preferences
 * and subtracting it from the local clock on each read. syncServerTime parses a server date string
 * and updates the offset. The server-time getters, getCurrentMonth and getCurrentDayStartTime all
 * build on getServerTimeMillis. isSameDay, formatDay and formatDateTime take the time as an
 * argument instead. The Calendar and SimpleDateFormat helpers use the default time zone and
 * locale.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.base.AppContext;
import com.dradenor.lib.LibPreference;
import com.dradenor.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.impl.cookie.DateUtils;

public final class TimeUtils {
    /**
     * Shared formatter used by formatDay; it gives year, month and day with zero-padded fields.
     */
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void syncServerTime(String serverTimeString) {
        if (serverTimeString == null) {
            return;
        }
        try {
            // DateUtils.parseDate accepts the standard HTTP date formats; any parse failure or
            // other exception is swallowed and the earlier offset stays in place.
            long serverTimeMillis = DateUtils.parseDate(serverTimeString).getTime();
            setCurrentTimeOffset(serverTimeMillis);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 本地时间与服务端时间的差距
     * 本地时间 - 服务端时间 serverTime = System.currentTimeMillis() - PreferenceHelper.getLong(KEY_LOCAL_TIME_OFFSET);
     */
    private static void setCurrentTimeOffset(long currentTime) {
        long currentTime1 = System.currentTimeMillis();
        // Example: a local clock of 1,000,500 ms and a server time of 1,000,000 ms store an offset
        // of 500, so later reads return local time minus 500.
        PreferenceHelper.setLong(LibPreference.KEY_LOCAL_TIME_OFFSET, currentTime1 - currentTime);
    }

    public static Date getServerDate() {
        return new Date(getServerTimeMillis());
    }

    /**
     * 获取服务器时间
     *
     * @return millis
     */
    public static long getServerTimeMillis() {
        // The offset is fixed at sync time, so a later change to the device clock shifts this
        // result by the same amount.
        return System.currentTimeMillis() - PreferenceHelper.getLong(LibPreference.KEY_LOCAL_TIME_OFFSET);
    }

    /** getServerTimeMillis and formatDateTime under the names some callers use. */
    public static long currentTime() {
        return getServerTimeMillis();
    }

    public static long getCurrentTime() {
        return getServerTimeMillis();
    }

    public static long getTimestamp() {
        return getServerTimeMillis();
    }

    public static String formatDate(long millis) {
        return formatDateTime(millis);
    }

    /**
     * 把时间millis格式成日期
     */
    public static String formatDateTime(long millis) {
        // The pattern comes from a string resource; only the text before the first comma is
        // returned, so a formatted "A,B" yields "A" and text with no comma comes back whole.
        String dateString = new SimpleDateFormat(ResourceUtils.getString(R.string.library_time_passed_dd))
                .format(new Date(millis));
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        String[] array = dateString.split(",");
        return array[0];
    }

    /**
     * 返回当前月(0 -11)
     */
    public static int getCurrentMonth() {
        long currentTimeMillis = getServerTimeMillis();
        // Debug builds ignore the stored offset; Calendar.MONTH is zero-based, so March returns 2.
        if (AppContext.isDebug()) {
            // 使用本地时间
            currentTimeMillis = System.currentTimeMillis();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTimeMillis);
        int month = cal.get(Calendar.MONTH);
        return month;
    }

    /**
     * Both day-of-year and year must match, so the same day-of-year in different years does not
     * count as the same day.
     */
    public static boolean isSameDay(long otherDay, long nowDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(otherDay);
        int otherDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int otherYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(nowDay);
        int nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar.get(Calendar.YEAR);
        return nowDayOfYear == otherDayOfYear && nowYear == otherYear;
    }

    /** The start (00:00) of today, in ms. */
    public static long getCurrentDayStartTime() {
        Calendar cal = Calendar.getInstance();
        // Starts from server-adjusted time, then zeroes the clock fields in the default time zone.
        cal.setTimeInMillis(getCurrentTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String formatDay(long dTime) {
        Date date = new Date(dTime);
        return DATE_FORMAT.format(date);
    }

    public static String padTwoDigits(int v) {//数据补零方法
        // Only 0 to 9 get a leading zero: 7 gives "07", 12 gives "12", and -3 stays "-3".
        if (v < 10 && v >= 0) {
            return "0" + Integer.toString(v);
        } else {
            return v + "";
        }
    }
}
