package com.baidu.homework.common.stat;

/**
 * The stat logger under another name; see app.stat2.StatisticsLogger.
 */
public class StatisticsUtil extends app.stat2.StatisticsLogger {
}
