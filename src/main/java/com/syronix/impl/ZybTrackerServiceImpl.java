/*
 * Exposes ZybTracker through an ARouter service. Each method checks for a Robust patch first and
 * otherwise passes its arguments to the ZybTracker singleton. Properties set here go into the
 * tracker's global data map, page views bind an Activity to an id in its contexts data pool, and
 * events are registered by their configuration. init does nothing.
 */
package com.syronix.impl;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.nlog.api.IZybTrackerService;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.doraemon.tracker.config.EventConfiguration;

@Route(path = "/nlog/zybTrackerService")
public class ZybTrackerServiceImpl implements IZybTrackerService {
    // Robust hotfix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public void setTrackerProperty(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 35594,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        ZybTracker.INSTANCE.putGlobalDataMap(key, value);
    }

    /**
     * The Activity parameter fragment is handed, together with id, to setContextsDataPool
     * unchanged.
     */
    @Override
    public void trackPageView(Activity fragment, String id) {
        if (PatchProxy.proxy(new Object[]{fragment, id}, this, changeQuickRedirect, false, 35595,
                new Class[]{Activity.class, String.class}, void.class).isSupported) {
            return;
        }
        ZybTracker.INSTANCE.setContextsDataPool(fragment, id);
    }

    @Override
    public void addTrackerEvent(EventConfiguration eventConfiguration) {
        if (PatchProxy.proxy(new Object[]{eventConfiguration}, this, changeQuickRedirect, false, 35597,
                new Class[]{EventConfiguration.class}, void.class).isSupported) {
            return;
        }
        ZybTracker.INSTANCE.addTrackerEvent(eventConfiguration);
    }

    /**
     * The returned string comes from ZybTracker's getTestState, not from a separate id lookup; a
     * patch can replace it.
     */
    @Override
    public String getTrackerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35598, new Class[0],
                String.class);
        // A patched result is cast to String, so a patch must return a String or null.
        if (result.isSupported) {
            return (String) result.result;
        }
        return ZybTracker.INSTANCE.getTestState();
    }
}
