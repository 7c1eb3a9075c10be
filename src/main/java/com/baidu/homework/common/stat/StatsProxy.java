/*
 * Static forwarder that routes stats calls to one StatsDelegate, which StatsManager.initWithTag
 * installs through setDelegate. Until a delegate is set, each forwarding call does nothing and
 * isEnabled returns false.
 */
package com.baidu.homework.common.stat;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 统计Proxy
 */
public class StatsProxy {
    /**
     * Null until setDelegate runs; each forwarding method checks it before use.
     */
    private static StatsDelegate delegate = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setDelegate(StatsDelegate d) {
        // Replaces any earlier delegate; passing null turns forwarding off again.
        delegate = d;
    }

    public static void logEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 16821, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.logEvent(event);
        }
    }

    public static void logEventWithParams(String event, String... params) {
        if (PatchProxy.proxy(new Object[]{event, params}, null, changeQuickRedirect, true, 16823, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            // params are handed on as given, with no pairing check at this level.
            delegate.logEventWithParams(event, params);
        }
    }

    public static void onResume(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 16824, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onResume(fragment);
        }
    }

    public static void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 16825, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onPause(fragment);
        }
    }

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16826, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (delegate != null) {
            return delegate.isEnabled();
        }
        // With no delegate, stats are reported as disabled.
        return false;
    }

}
