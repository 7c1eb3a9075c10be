/*
 * Routes four kinds of log calls to the Statistics singleton. Each method first checks for a
 * Robust patch and returns early if one handles the call. Otherwise, events with a numeric code
 * and plain messages go to onNlogStatEvent, and actions tagged with a Constants.ActionType go to
 * onNlogEvent. init does nothing, so this class gives the singleton no setup.
 */
package com.syronix.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.nlog.api.INlogService;
import com.dradenor.nlog.core.Constants;
import com.dradenor.nlog.statistics.Statistics;

@Route(path = "/nlog/nlogService")
public class NlogServiceImpl implements INlogService {
    // Robust hotfix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public void init(Context context) {

    }

    @Override
    public void logEvent(String id, int code, String... params) {
        // The int code is boxed to fit PatchProxy's Object array.
        if (PatchProxy.proxy(new Object[]{id, new Integer(code), params}, this, changeQuickRedirect, false, 35571,
                new Class[]{String.class, int.class, String[].class}, void.class).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(id, code, params);
    }

    /**
     * Same target as logEvent, but through its overload that takes no code.
     */
    @Override public void logMessages(String id, String... params) {
        if (PatchProxy.proxy(new Object[]{id, params}, this, changeQuickRedirect, false, 35570,
                new Class[]{String.class, String[].class}, void.class).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogStatEvent(id, params);
    }

    @Override public void logAction(String id, Constants.ActionType actionType, String... params) {
        if (PatchProxy.proxy(new Object[]{id, actionType, params}, this, changeQuickRedirect, false, 35588,
                new Class[]{String.class, Constants.ActionType.class, String[].class}, void.class).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogEvent(id, actionType, params);
    }

    /**
     * Like logAction but with no extra parameters, using the two-argument onNlogEvent overload.
     */
    @Override public void logActionType(String id, Constants.ActionType actionType) {
        if (PatchProxy.proxy(new Object[]{id, actionType}, this, changeQuickRedirect, false, 35584,
                new Class[]{String.class, Constants.ActionType.class}, void.class).isSupported) {
            return;
        }
        Statistics.INSTANCE.onNlogEvent(id, actionType);
    }
}
