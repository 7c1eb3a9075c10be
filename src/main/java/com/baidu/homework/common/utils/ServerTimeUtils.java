/*
 * Keeps a correction between the device clock and a server clock, and formats dates for display.
 * setLocalTimeOffset stores the device-minus-server difference in preferences, and
 * getServerTimeMillis subtracts it from the current device time. The other methods use that
 * corrected time or format a given timestamp.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.dradenor.lib.LibPreference;
import com.dradenor.lib.R;
import com.dradenor.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServerTimeUtils {
    private static final String[] monthAbbreviations = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"
    };
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static void setLocalTimeOffset(long serverTime) {
        long localTime = System.currentTimeMillis();
        // If the device is 5000 ms ahead of the server, offset is 5000, and getServerTimeMillis
        // later subtracts it. The offset persists until the next call.
        long offset = localTime - serverTime;
        PreferenceUtils2.putLong(LibPreference.KEY_LOCAL_TIME_OFFSET, offset);
    }

    public static Date getServerDate() {
        return new Date(getServerTimeMillis());
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis() - PreferenceUtils2.getLong(LibPreference.KEY_LOCAL_TIME_OFFSET);
    }

    /** getServerTimeMillis under the name some callers use. */
    public static long getCurrentTime() {
        return getServerTimeMillis();
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(time2);
        int dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar.get(Calendar.YEAR);
        // Day of year is compared together with year, in the default zone. Midnight on each side
        // of a date boundary therefore counts as different days.
        return dayOfYear1 == dayOfYear2 && year1 == year2;
    }

    /**
     * Returns Calendar's zero-based month (0 = January). Corrected server time is used unless
     * AppContextHolder.useLocalTime() selects the device clock.
     */
    public static int getCurrentMonth() {
        long currentTime = getServerTimeMillis();
        if (AppContextHolder.useLocalTime()) {
            currentTime = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int month = calendar.get(Calendar.MONTH);
        return month;
    }

    /**
     * For example, 7 becomes "07". Values of 10 or more and negatives are returned as plain
     * decimal text.
     */
    public static String padTwoDigits(int number) {
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        } else {
            return "" + number;
        }
    }

    public static String formatYearMonthDay(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }

    public static String formatWithCommonPattern(long timestamp) {
        return new SimpleDateFormat(ResourceUtils.getString(R.string.common_date_format_sec)).format(new Date(timestamp));
    }

    public static String formatDateOnly(long timestamp) {
        String format = ServerTimeUtils.formatWithCommonPattern(timestamp);
        // Keeps the text before the first comma of the resource-defined format, or the whole
        // string when it has no comma. Empty output gives "".
        return TextUtils.isEmpty(format) ? "" : format.split(",")[0];
    }
}
