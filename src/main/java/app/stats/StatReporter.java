/*
 * Singleton that forwards a stat event to the NlogReporter's event service. getInstance returns
 * the holder instance unless the patch redirect supplies a result. reportStat packs a fixed tag,
 * the event, a value built from code and the extra text into a String array. It passes the array
 * to the reporter's service when one is set. Its own body and the inlined reporter step are each
 * skipped when their redirect reports the call handled.
 */
package app.stats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import nlog.api.NlogEventListener;
import nlog.api.NlogReporter;

public final class StatReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, on first access, with no
     * explicit locking.
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final StatReporter instance = new StatReporter();
    }

    public static StatReporter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            31288, new Class[0], StatReporter.class);
        // A patch result replaces the singleton only for this call; it is cast to StatReporter.
        return proxy.isSupported ? (StatReporter) proxy.result : InstanceHolder.instance;
    }

    public final void reportStat(String event, int code, String extra) {
        Object[] args = {event, new Integer(code), extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {String.class, Integer.TYPE, String.class};
        Class returnType = Void.TYPE;
        if (!PatchProxy.proxy(args, this, redirect, false, 31289, paramTypes, returnType).isSupported) {
            // Order matters to the receiver: the tag, then event, then PrefixedValue.a applied to
            // code, then extra.
            String[] conversion = {"ustat", event, android.support.v4.media.PrefixedValue.a(code, ""), extra};
            NlogReporter reporter = NlogReporter.Holder.instance;
            Object[] nlogArgs = {"", new Integer(1), conversion};
            ChangeQuickRedirect nlogRedirect = NlogReporter.changeQuickRedirect;
            Class[] nlogParamTypes = {String.class, Integer.TYPE, String[].class};
            Class nlogReturnType = Void.TYPE;
            // Repeats the reporter's own patch check inline, so a redirect set on NlogReporter can
            // stop the forward.
            if (!PatchProxy.proxy(nlogArgs, reporter, nlogRedirect, false, 40330, nlogParamTypes, nlogReturnType).isSupported) {
                NlogEventListener nlogEventListener = reporter.service;
                // With no service attached, the event is dropped without error.
                if (nlogEventListener != null) {
                    nlogEventListener.onNlogStatEvent("", 1, conversion);
                }
            }
        }
    }
}
