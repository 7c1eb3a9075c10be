package com.baidu.homework.common.statistics;

/**
 * The stat logger under the name the files of this package's callers use; the work is done by
 * app.stat2.StatisticsLogger.
 */
public class StatisticsLogger extends app.stat2.StatisticsLogger {
}
