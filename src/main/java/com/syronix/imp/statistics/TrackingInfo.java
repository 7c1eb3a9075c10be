/*
 * Pairs a tracker with a show-state flag, assembled through Builder. build fills any part left
 * unset with a default: a DefaultTracker with an always-visible checker and empty statistics data,
 * whose report therefore sends nothing. The default state is an in-memory flag starting as not
 * shown. The result has no setters, so its parts are fixed once built.
 */
package com.syronix.imp.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TrackingInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private BaseTracker tracker;
    private ShowState state;
    public BaseTracker getTracker() {
        return tracker;
    }

    public ShowState getState() {
        return state;
    }

    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        BaseTracker tracker;
        ShowState state;

        public Builder tracker(BaseTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder state(ShowState state) {
            this.state = state;
            return this;
        }

        public TrackingInfo build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27577, new Class[0], TrackingInfo.class)) {
                return (TrackingInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27577, new Class[0], TrackingInfo.class);
            }

            // Each build makes a new object, and defaults are created fresh per call, so two built
            // infos never share a default tracker or flag.
            TrackingInfo info = new TrackingInfo();
            // The empty anonymous subclass supplies no URLs, so this fallback tracker's report is
            // a no-op.
            info.tracker = tracker == null ? new DefaultTracker(new AlwaysVisibleChecker(), new BaseStatisticsData() {
            }) : tracker;

            // The fallback state only holds a field in memory; nothing persists it.
            info.state = state == null ? new ShowState() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Starts as false, the Java default, until setShown is called.
                boolean shown;

                @Override
                public void setShown(boolean shown) {
                    this.shown = shown;
                }

                @Override
                public boolean isShown() {
                    return shown;
                }
            } : state;
            return info;
        }
    }
}
