package app.stat2;

import com.baidu.homework.base.RedirectHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;

import android.app.Activity;
import android.content.Context;

import nlog.api.NlogConfigProvider;

/**
 * Static forwarder for stat events. Every method first offers the call to its patch hook, and
 * events reach Statistics only while statsSink is set; init sets it. A form of logEvent with an int
 * takes it as the sampling rate in percent.
 */
public class StatisticsLogger {
    public static RedirectHolder statsSink;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The pair that logStat and withExtras add to sampled events. */
    public static String extraKey = "NStatType";
    public static String extraValue = "1";

    /** Starts the statistics runtime with the app's tracker config, and opens the gate. */
    public static void init(Context context, NlogConfigProvider config) {
        Statistics.INSTANCE.init(context, config);
        statsSink = new RedirectHolder();
    }

    /** Params are key/value pairs: a null array or a null key rejects them. */
    public static boolean checkParams(String... params) {
        if (params == null) {
            return false;
        }
        for (int i = 0; i < params.length; i += 2) {
            if (params[i] == null) {
                return false;
            }
        }
        return true;
    }

    /** A new array: the params, then extraKey and extraValue. */
    public static String[] withExtras(String... params) {
        String[] out = new String[params.length + 2];
        System.arraycopy(params, 0, out, 0, params.length);
        out[params.length] = extraKey;
        out[params.length + 1] = extraValue;
        return out;
    }

    /** Sent on about rate percent of calls, with the extra pair. */
    public static void logStat(String key, int rate) {
        if (StatisticsUtils.enablePerformanceLog(rate)) {
            logEvent(key, extraKey, extraValue);
        }
    }

    public static void logStatWithValues(String key, int rate, String... params) {
        if (checkParams(params) && StatisticsUtils.enablePerformanceLog(rate)) {
            logEvent(key, withExtras(params));
        }
    }

    public static void logEvent(String actionId, int rate, String... values) {
        if (values.length == 0) {
            logStat(actionId, rate);
        } else {
            logStatWithValues(actionId, rate, values);
        }
    }

    public static void logEventWithExtras(String actionId, String... values) {
        logEvent(actionId, withExtras(values));
    }

    public static void onResume(Activity activity) {
        if (statsSink != null) {
            Statistics.INSTANCE.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (statsSink != null) {
            Statistics.INSTANCE.onPause(activity);
        }
    }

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

    /** An event carrying the ask camera's status: sent with its info tag, as the camera's other events are. */
    public static void onDataEvent(String actionId, app.report.ReportConfig.InstanceHolder.AskStatusHolder status) {
        logEvent(actionId, "info_tag", app.report.ReportConfig.InstanceHolder.AskStatusHolder.getStatus());
    }
}
