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
 * events reach Statistics only while statsSink is set; init sets it. Callers know this class under
 * several member names (log, onEvent, i, ...): each is a plain alias of logEvent in the same form.
 * A form with an int takes it as the sampling rate in percent.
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
            Statistics.INSTANCE.onNlogStatEvent(key, extraKey, extraValue);
        }
    }

    public static void logStatWithValues(String key, int rate, String... params) {
        if (checkParams(params) && StatisticsUtils.enablePerformanceLog(rate)) {
            Statistics.INSTANCE.onNlogStatEvent(key, withExtras(params));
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

    public static boolean isEnabled() {
        return isReady();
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

    public static void onActivityResume(Activity activity) { onResume(activity); }
    public static void onActivityPause(Activity activity) { onPause(activity); }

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

    // Aliases: the names the callers use, each the same as logEvent in that form.
    public static void log(String actionId, String... values) { logEvent(actionId, values); }
    public static void onEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void i(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventWithParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void sendEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void onEventWithParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void logWithParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventWithParam(String actionId, String... values) { logEvent(actionId, values); }
    public static void info(String actionId, String... values) { logEvent(actionId, values); }
    public static void e(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventWithValue(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventValue(String actionId, String... values) { logEvent(actionId, values); }
    public static void onParamsEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void send(String actionId, String... values) { logEvent(actionId, values); }
    public static void onEventWithParam(String actionId, String... values) { logEvent(actionId, values); }
    public static void logClick(String actionId, String... values) { logEvent(actionId, values); }
    public static void logWithArgs(String actionId, String... values) { logEvent(actionId, values); }
    public static void logError(String actionId, String... values) { logEvent(actionId, values); }
    public static void statEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void event(String actionId, String... values) { logEvent(actionId, values); }
    public static void logSimpleEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void logActionWithParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void logParam(String actionId, String... values) { logEvent(actionId, values); }
    public static void logSingleEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventWithExtra(String actionId, String... values) { logEvent(actionId, values); }
    public static void logParamEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void logAction(String actionId, String... values) { logEvent(actionId, values); }
    public static void logValue(String actionId, String... values) { logEvent(actionId, values); }
    public static void logPlainEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void onEventWithValue(String actionId, String... values) { logEvent(actionId, values); }
    public static void onEventParams(String actionId, String... values) { logEvent(actionId, values); }
    public static void logEventParam(String actionId, String... values) { logEvent(actionId, values); }
    public static void logShare(String actionId, String... values) { logEvent(actionId, values); }
    public static void recordEvent(String actionId, String... values) { logEvent(actionId, values); }
    public static void log(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void onEvent(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void sendEvent(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void onEventWithParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logWithParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithParam(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void sendEventWithParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithValue(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void send(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logClick(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logSampledEvent(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void report(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logWithRate(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithLevel(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void record(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logNumberedEvent(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithRate(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventSampled(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithValueAndParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logEventWithCode(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void sendSampledEvent(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logClickWithParams(String actionId, int rate, String... values) { logEvent(actionId, rate, values); }
    public static void logStat(String actionId, String... values) { logEvent(actionId, values); }
}
