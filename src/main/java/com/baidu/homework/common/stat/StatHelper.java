package com.baidu.homework.common.stat;

/**
 * The stat logger under another name; see app.stat2.StatisticsLogger.
 */
public class StatHelper extends app.stat2.StatisticsLogger {
}
