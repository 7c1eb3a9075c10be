/*
 * Static logging helpers that turn a flag into one of two event ids and send the chosen id through
 * StatsReporter. An argument of exactly 1 picks the NB_N75 id and any other value picks the
 * alternative: logFlow0(1) sends NB_N75_0_2, and logFlow0(0) or logFlow0(7) sends NB_N60_0_2. The
 * shared source string is attached as Binding_source. Every method except logEvent checks its own
 * patch redirect first.
 */
package stats;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatsLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mutable and shared by StatsLogger.logBinding and StatsReporter.reportBinding. It is read at
     * each call, so setting it changes the source of all later binding events; an empty value
     * falls back to 9.
     */
    public static String source = "";

    public static void logBinding(int i, String str) {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(i);
        objArr[1] = str;
        ChangeQuickRedirect changeQuickRedirect = StatsLogger.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = String.class;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 16882, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Calls reportEventWithParams directly instead of reportBinding because it adds a
        // select_status pair after Binding_source.
        String event = i == 1 ? "NB_N75_3_2" : "NB_N60_3_2";
        String bindingSource = StatsLogger.source;
        // This check runs under StatsReporter's redirect, not this class's, and a patch that
        // handles it stops the event.
        if (PatchProxy.proxy(new Object[]{event, bindingSource, str}, null, StatsReporter.changeQuickRedirect, true, 16900, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with source empty, i equal to 1 and str s, the event is NB_N75_3_2 with
        // Binding_source 9 and select_status s.
        StatsReporter.reportEventWithParams(event, "Binding_source", TextUtils.isEmpty(bindingSource) ? "9" : bindingSource, "select_status", str);
    }

    /**
     * The logFlow methods differ only in their id pair. Whether the other branch uses N60 or N61
     * does not follow the method number, so check the literal before reusing one.
     */
    public static void logFlow0(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16880, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_0_2" : "NB_N60_0_2");
    }

    public static void logFlow0Alt(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16874, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_1_1" : "NB_N61_0_1");
    }

    public static void logFlow0Variant(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16879, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_0_1" : "NB_N60_0_1");
    }

    public static void logFlow1(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16877, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_1_2" : "NB_N61_2_2");
    }

    public static void logFlow2(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_2_2" : "NB_N60_1_2");
    }

    public static void logFlow4(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16883, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_4_2" : "NB_N60_2_2");
    }

    public static void logFlow5(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16878, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_5_2" : "NB_N61_1_2");
    }

    public static void logFlow6(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 16875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatsReporter.reportBinding(i == 1 ? "NB_N75_6_2" : "NB_N61_0_2");
    }

    /** A plain event, as StatsReporter.reportEvent sends it. */
    public static void logEvent(String str) {
        // There is no patch check here; the only one is inside StatsReporter.reportEvent.
        StatsReporter.reportEvent(str);
    }
}
