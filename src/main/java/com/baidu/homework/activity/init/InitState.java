/*
 * Holds a process-wide start timestamp that stays zero until code assigns it.
 */
package com.baidu.homework.activity.init;

public class InitState {

    public static long startTime = 0;

}
