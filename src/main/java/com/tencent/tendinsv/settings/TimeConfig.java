/*
 * Holds mutable statics, where DURATION_SECONDS is 12*60*60 = 43200 seconds, twelve hours.
 */
package com.tencent.tendinsv.settings;

public class TimeConfig {
    public static long DURATION_SECONDS = 12*60*60;
    public static int counter = 0;
    public static int level = 1;
}
