/*
 * Holds the global switch that forces Logger2 output on.
 */
package com.syronix.util;

public class LogConfig2 {

    public static boolean debugEnabled = false;

}
