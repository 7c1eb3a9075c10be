/*
 * Tracker that keeps BaseTracker's ping-sending report unchanged.
 */
package com.syronix.imp.statistics;

public class DefaultTracker extends BaseTracker {

    public DefaultTracker(VisibilityChecker checker, StatisticsData statisticsData) {
        super(checker, statisticsData);
    }
}
