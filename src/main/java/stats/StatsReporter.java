/*
 * Static event reporting in which every path ends in StatisticsLogger.logEvent, with or without
 * extra string parameters. Binding reports add a Binding_source pair from StatsLogger.source,
 * falling back to 9. Register reports add a zhucerukou pair from the given source or
 * ChoiceLoginModeNewActivity.lastLoginSource, falling back to 11, and can also add select_status.
 * The remaining methods are aliases that forward to these.
 */
package stats;

import android.text.TextUtils;

import app.stat2.StatisticsLogger;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StatsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportBinding(String str) {
        Object[] objArr = new Object[1];
        objArr[0] = str;
        ChangeQuickRedirect changeQuickRedirect = StatsReporter.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = String.class;
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 16898, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Read at call time, so the value most recently set in StatsLogger is used.
        String bindingSource = StatsLogger.source;
        // A second check with its own id covers the inner step; a patch on either check stops the
        // report.
        if (PatchProxy.proxy(new Object[]{str, bindingSource}, null, StatsReporter.changeQuickRedirect, true, 16899, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: reportBinding of id e with an empty source sends e, Binding_source, 9; with
        // source 3 it sends e, Binding_source, 3.
        reportEventWithParams(str, "Binding_source", TextUtils.isEmpty(bindingSource) ? "9" : bindingSource);
    }

    public static void reportEvent(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16892, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(str);
    }

    /**
     * Any parameter strings are passed on unchanged to StatisticsLogger.logEvent.
     */
    public static void reportEventWithParams(String str, String... strArr) {
        if (PatchProxy.proxy(new Object[]{str, strArr}, null, changeQuickRedirect, true, 16894, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Parameters are given as alternating keys and values, which is how every caller here
        // passes them.
        StatisticsLogger.logEvent(str, strArr);
    }

    public static void reportRegister(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16895, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The login source is read from ChoiceLoginModeNewActivity at each call, so whatever it
        // holds at that moment is reported.
        reportRegisterWithSource(str, ChoiceLoginModeNewActivity.lastLoginSource);
    }

    public static void reportRegisterWithSource(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 16896, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats null and empty alike, so both give 11.
        reportEventWithParams(str, "zhucerukou", TextUtils.isEmpty(str2) ? "11" : str2);
    }

    public static void reportRegisterWithStatus(String str, String str2, String str3) {
        if (PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 16897, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: a null source and status s give zhucerukou 11 and select_status s; the status
        // itself is not defaulted.
        reportEventWithParams(str, "zhucerukou", TextUtils.isEmpty(str2) ? "11" : str2, "select_status", str3);
    }

    /**
     * The reports under the names some callers use. The three-argument forms carry the entry
     * source and the checkbox state, as reportRegisterWithStatus does.
     */
    public static void report(String str) { reportEvent(str); }
    /**
     * Behaves the same as reportEvent, including its patch check.
     */
    public static void reportStatId(String str) { reportEvent(str); }
    /**
     * Goes through the register path and adds a zhucerukou pair, unlike the plain event that
     * reportEvent sends.
     */
    public static void logEvent(String str, String source) { reportRegisterWithSource(str, source); }
    public static void logEventWithParams(String str, String... strArr) { reportEventWithParams(str, strArr); }
    public static void reportEventParams(String str, String... strArr) { reportEventWithParams(str, strArr); }
    public static void log(String str, String source, String status) { reportRegisterWithStatus(str, source, status); }
    public static void onEvent(String str, String source, String status) { reportRegisterWithStatus(str, source, status); }
    public static void logEventWithValue(String str, String source, String status) { reportRegisterWithStatus(str, source, status); }
    public static void reportWithSourceAndType(String str, String source, String status) { reportRegisterWithStatus(str, source, status); }
}
