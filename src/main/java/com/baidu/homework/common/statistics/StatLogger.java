package com.baidu.homework.common.statistics;

/**
 * The stat logger under another name; see app.stat2.StatisticsLogger.
 */
public class StatLogger extends app.stat2.StatisticsLogger {
}
