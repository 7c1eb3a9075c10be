/*
 * Statistics provider whose onEvent ignores every event, so statistics calls record nothing.
 */
package com.baidu.homework.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.StatisticsProvider;

/**
 * 空统计
 */
public class NoOpStatisticsAction implements StatisticsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEvent(String option, String event, String... args) {
    }
}
