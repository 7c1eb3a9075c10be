/*
 * Both logging methods check for a Robust patch first and, when no patch handles the call, hand
 * their arguments to StatisticsLogger.logEvent; init does nothing, so no setup order is needed.
 */
package com.syronix.impl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.nlog.api.IDeprecatedNlogService;

/**
 * ARouter exposes this class under this path. It forwards old-style logging calls to
 * StatisticsLogger.
 */
@Route(path = "/nlog/deprecatedNlogService")
public class DeprecatedNlogServiceImpl implements IDeprecatedNlogService {
    // Robust hotfix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeprecatedNlogServiceImpl() {
    }

    @Override public void init(Context context) {
    }

    /**
     * The argument order changes on the way out: param moves after code, matching the (id, code,
     * params) shape that logEvent below uses.
     */
    @Override public void logWithLevel(String actionId, String param, int code) {
        // code is boxed because PatchProxy takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{actionId, param, new Integer(code)}, this, changeQuickRedirect, false, 35550,
                new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(actionId, code, param);
    }

    @Override public void logEvent(String id, int code, String... params) {
        if (PatchProxy.proxy(new Object[]{id, new Integer(code), params}, this, changeQuickRedirect, false, 35551,
                new Class[]{String.class, int.class, String[].class}, void.class).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(id, code, params);
    }
}
