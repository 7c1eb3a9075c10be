/*
 * An impression tracker that runs the base tracker's report step and then logs an ADX_ITEM_SHOW
 * statistics event tagged with the statistics data's ps id.
 */
package com.syronix.imp.statistics.impression;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;
import com.syronix.imp.statistics.BaseTracker;
import com.syronix.imp.statistics.StatisticsData;
import com.syronix.imp.statistics.VisibilityChecker;

public class AdxItemShowStatistics extends BaseTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdxItemShowStatistics(VisibilityChecker visibilityChecker, StatisticsData statisticsData) {
        super(visibilityChecker, statisticsData);
    }

    @Override
    public void report() {
        // A patch hook is asked first; when it reports the call as supported, neither the base
        // report nor the event log runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27580, new Class[0], Void.TYPE).isSupported) {
            super.report();
            StatisticsData statisticsData = this.statisticsData;
            // A null statistics object still produces the event, only with an empty id.
            StatisticsLogger.logEvent("ADX_ITEM_SHOW", "", statisticsData == null ? "" : statisticsData.getPsId());
        }
    }
}
