package app.stat2;

import com.baidu.homework.base.RedirectHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;

/**
 * Static forwarder for stat events. Every method first offers the call to its patch hook, and
 * events reach Statistics only while statsSink is set.
 */
public final class StatsHelper {
    public static RedirectHolder statsSink;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns false unless the patch hook supplies a result. A set sink does not change the
     * outcome.
     */
    public static boolean isReady() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19475, new Class[0],
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            RedirectHolder sink = statsSink;
            if (sink != null) {
                sink.getClass();
            }
            return false;
    }

    /**
     * Dropped when statsSink is null or the sink's hook consumes the event.
     */
    public static void logEvent(String actionId) {
            if (PatchProxy.proxy(new Object[]{actionId}, null, changeQuickRedirect, true, 19470,
                    new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            RedirectHolder sink = statsSink;
            // The sink's own patch hook may take over the event
            if (sink != null && !PatchProxy.proxy(new Object[]{actionId}, sink, RedirectHolder.changeQuickRedirect, false,
                    15931, new Class[]{String.class}, void.class).isSupported) {
                Statistics.INSTANCE.onNlogStatEvent(actionId);
            }
    }

    /**
     * Same rules as the single-argument form. Values are passed through unchanged as varargs.
     */
    public static void logEvent(String actionId, String... values) {
            if (PatchProxy.proxy(new Object[]{actionId, values}, null, changeQuickRedirect, true, 19472,
                    new Class[]{String.class, String[].class}, void.class).isSupported) {
                return;
            }
            RedirectHolder sink = statsSink;
            // The sink's own patch hook may take over the event
            if (sink != null && !PatchProxy.proxy(new Object[]{actionId, values}, sink, RedirectHolder.changeQuickRedirect,
                    false, 15933, new Class[]{String.class, String[].class}, void.class).isSupported) {
                Statistics.INSTANCE.onNlogStatEvent(actionId, values);
            }
    }
}
