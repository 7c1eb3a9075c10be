/*
 * Forwards each TrackerEventSink call to the ZybTracker singleton; no state is kept here.
 */
package nlogservice;

import android.app.Activity;

import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.meituan.robust.ChangeQuickRedirect;

import nlog.api.TrackerEventSink;

/**
 * Hands tracker events, global values and page flags to ZybTracker.
 */
public class TrackerEventSinkImpl implements TrackerEventSink {
    /**
     * Robust patch hook; none of these methods consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void addTrackerEvent(EventConfiguration event) {
        ZybTracker.INSTANCE.addTrackerEvent(event);
    }

    @Override
    public void putGlobalDataMap(String key, String value) {
        // Key and value are passed on without checks.
        ZybTracker.INSTANCE.putGlobalDataMap(key, value);
    }

    @Override
    public void setContextsDataPool(Activity activity, String flag) {
        ZybTracker.INSTANCE.setContextsDataPool(activity, flag);
    }

    @Override
    public String getTestState() {
        // The value comes straight from ZybTracker.INSTANCE each call; nothing is cached.
        return ZybTracker.INSTANCE.getTestState();
    }
}
