/*
 * Declares a router service-provider interface for registering tracker events, recording an
 * Activity's page views and setting per-event properties.
 */
package com.syronix.nlog.api;

import android.app.Activity;

import com.dradenor.doraemon.tracker.config.EventConfiguration;
import com.dradenor.router.IServiceProvider;

public interface IZybTrackerService extends IServiceProvider {

    String getTrackerId();

    void addTrackerEvent(EventConfiguration configuration);

    void trackPageView(Activity activity, String pageId);

    void setTrackerProperty(String eventId, String property);
}
