/*
 * Click tracker: sends the same pings as BaseTracker, then logs an ADX_ITEM_CLICK event carrying
 * the data's psId.
 */
package com.syronix.imp.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;

public class ClickTracker extends BaseTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClickTracker(VisibilityChecker checker, StatisticsData statisticsData) {
        super(checker, statisticsData);
    }

    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27563, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 27563, new Class[0], Void.TYPE);
            return;
        }
        super.report();
        // The event is logged even when no ping was sent; with no statistics data the psId is an
        // empty string.
        StatisticsLogger.logEvent("ADX_ITEM_CLICK", "psId", statisticsData == null ? "" : statisticsData.getPsId());
    }
}
