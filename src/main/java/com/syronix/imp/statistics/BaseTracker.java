/*
 * Sends tracking pings for a statistics data object. report builds a value array that starts with
 * two markers each followed by a value, the "__IP__" marker with the device token and
 * "__POST_TIME__" with the current time in milliseconds. The data's extra keys follow, and the URL
 * list and array go to UrlPinger.pingAll.
 */
package com.syronix.imp.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.device.DeviceTokenUtils;
import com.syronix.imp.request.UrlPinger;

public abstract class BaseTracker implements Tracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    public StatisticsData statisticsData;
    /**
     * Stored for subclasses and callers; report itself does not consult it.
     */
    public VisibilityChecker checker;

    public BaseTracker(VisibilityChecker checker, StatisticsData statisticsData) {
        this.checker = checker;
        this.statisticsData = statisticsData;
    }

    @Override
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 27562, new Class[0], Void.TYPE);
            return;
        }

        // Missing data or an empty URL list means no ping and no token lookup.
        if (null != statisticsData && !statisticsData.getParamList().isEmpty()) {
            String[] paramKeys = statisticsData.getKeys();
            String[] paramValues;
            if (paramKeys != null && paramKeys.length > 0) {
                // Keys are appended after the four fixed entries, e.g. keys {"a","b"} give length
                // 6: __IP__, token, __POST_TIME__, millis, a, b.
                paramValues = new String[paramKeys.length + 4];
                paramValues[0] = "__IP__";
                paramValues[1] = DeviceTokenUtils.getDefaultToken();
                paramValues[2] = "__POST_TIME__";
                paramValues[3] = String.valueOf(System.currentTimeMillis());
                System.arraycopy(paramKeys, 0, paramValues, 4, paramKeys.length);
            } else {
                paramValues = new String[]{"__IP__", DeviceTokenUtils.getDefaultToken(), "__POST_TIME__", String.valueOf(System.currentTimeMillis())};
            }
            // getParamList is called a second time here, so the data must return the same URLs on
            // both calls.
            UrlPinger.pingAll(statisticsData.getParamList(), paramValues);
        }
    }
}
