/*
 * Renders epoch-millisecond timestamps as dotted date plus 24-hour time in the default time zone.
 */
package com.baidu.homework.common.login.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    public static String formatTime(long time) {
        return dateFormat.format(new Date(time));
    }
}
