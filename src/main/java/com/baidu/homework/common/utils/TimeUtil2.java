package com.baidu.homework.common.utils;

import java.util.Calendar;

/**
 * Date checks on epoch-ms times.
 */
public final class TimeUtil2 {
    private TimeUtil2() {
    }

    /** Whether the time falls on today's date, in the device's time zone. */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
