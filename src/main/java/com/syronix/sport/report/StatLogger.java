/*
 * Forwards statistics events and crashes to one static StatListener registered by the caller.
 * Event names first pass through EventNameMapper, then logEvent hands the mapped name and the raw
 * parameters to the listener. logSampled puts a random sampling gate in front of logEvent. Without
 * a non-null listener, events and crashes are dropped, though logCrash still prints the stack
 * trace.
 */
package com.syronix.sport.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 统计事件和崩溃通过注册的listener回调给调用方
 */
public class StatLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single slot: each setListener call replaces the previous listener, and null turns delivery
     * off.
     */
    private static StatListener listener;

    public interface StatListener {
        void onNlogStatEvent(String enName, String[] args);
        void reportCrash(Throwable t);
    }

    public static void setListener(StatListener l) {
        listener = l;
    }

    //按一定百分比采样上报统计信息
    public static void logSampled(String eventName, int sample, String... params) {
        if (PatchProxy.proxy(new Object[]{eventName, new Integer(sample), params}, (Object) null, changeQuickRedirect, true, 29372, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        String en = mapEventName(eventName);
        if (shouldSample(sample)) {
            logEvent(en, params);
        }
    }

    public static void logEvent(String eventName, String... params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, (Object) null, changeQuickRedirect, true, 29373, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        String en = mapEventName(eventName);
        // Reading the field once into a local means a concurrent setListener(null) between the
        // check and the call cannot cause a null dereference.
        StatListener l = listener;
        if (l != null) {
            l.onNlogStatEvent(en, params);
        }
    }

    public static void logCrash(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, (Object) null, changeQuickRedirect, true, 29374, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        t.printStackTrace();
        StatListener l = listener;
        if (l != null) {
            l.reportCrash(t);
        }
    }

    private static boolean shouldSample(int sample) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sample)}, (Object) null, changeQuickRedirect, true, 29375, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (sample == 100) {
            return true;
        } else {
            return Math.random() * 100.0d < ((double) sample);
        }
    }

    private static String mapEventName(String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{eventName}, (Object) null, changeQuickRedirect, true, 29376, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return EventNameMapper.mapEventName(eventName);
    }
}
