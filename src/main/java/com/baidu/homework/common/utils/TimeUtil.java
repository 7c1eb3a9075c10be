package com.baidu.homework.common.utils;

/**
 * Reads the player's time texts (milliseconds written as a number, e.g. "" + getPosition()) and a
 * rate given as text. Text that is empty or no number reads as 0.
 */
public final class TimeUtil {

    public static long currentTime() {
        return TimeUtils.currentTime();
    }

    public static long toMillis(String millisText) {
        return NumberParseUtils.parseLong(millisText);
    }

    public static int toSeconds(String millisText) {
        return (int) (toMillis(millisText) / 1000);
    }

    public static float parseRate(String rateText) {
        return NumberParseUtils.parseFloat(rateText);
    }
}
