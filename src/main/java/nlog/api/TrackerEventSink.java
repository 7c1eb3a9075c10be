/*
 * Receives tracker events, global key/value data and per-Activity context flags, and reports a
 * test state string.
 */
package nlog.api;

import android.app.Activity;

import com.dradenor.doraemon.tracker.config.EventConfiguration;

public interface TrackerEventSink {

    void addTrackerEvent(final EventConfiguration event);

    void putGlobalDataMap(final String key, final String value);

    void setContextsDataPool(final Activity activity, final String flag);

    String getTestState();
}
