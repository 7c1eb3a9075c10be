/*
 * Static facade over the Statistics singleton. initWithTag must run first: it sets up Statistics
 * and the tracker, then installs StatisticsSinkImpl as the delegate of StatsProxy. Events with
 * params pass through checkParams, which rejects a null array or a null key, and then through
 * buildParams, which appends the NStatType pair. The performance variants log only when
 * StatisticsUtils.enablePerformanceLog accepts the given rate. logEvent, report and the plain
 * onEvent are aliases for logParamsEvent.
 */
package com.baidu.homework.common.stat;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.StatisticsSinkImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.syronix.nlog.api.NlogApi;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;

/**
 * NLog统计日志
 *
 */
public class StatsManager {
    /**
     * Pair added to no-param, tag and params events, either as extra params or as separate
     * arguments.
     */
    private static final String typeKey = "NStatType";
    private static final String typeValue = "1";

    public static volatile String prefix = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 性能日志是否开启
     *
     * @return 是/否
     */
    public static boolean isPerformanceLogEnabled() {
        // When PatchProxy reports the call as supported, its result is returned instead; the
        // methods here that open with this guard follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16827, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Statistics.INSTANCE.enablePerformanceLog();
    }

    /**
     * 拦截日志是否开启
     *
     * @return 是/否
     */
    public static boolean isInterceptLogEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16828, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return Statistics.INSTANCE.enableInterceptLog();
    }

    /**
     * @param application Appliation
     * @param nlogApi     其他配置
     */
    public static void init(Application application, NlogApi nlogApi) {
        if (PatchProxy.proxy(new Object[]{application, nlogApi}, null, changeQuickRedirect, true, 16829, new Class[]{Application.class, NlogApi.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tag is passed on as null.
        initWithTag(application, nlogApi, null);
    }

    public static void initWithTag(Application application, NlogApi nlogApi, String tag) {
        if (PatchProxy.proxy(new Object[]{application, nlogApi, tag}, null, changeQuickRedirect, true, 16830, new Class[]{Application.class, NlogApi.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the delegate is installed last, so StatsProxy calls made before this
        // point are dropped by its null check.
        Statistics.INSTANCE.init(application, nlogApi, tag);
        ZybTracker.INSTANCE.init(application, nlogApi);
        StatsProxy.setDelegate(new StatisticsSinkImpl());
    }

    /**
     * 无参数的事件打点（不需要其他参数
     *
     * @param event 事件唯一标示，即打点事件描述
     */
    @Deprecated
    public static void logNoParamEvent(String event) {
        Statistics.INSTANCE.onNlogStatEventNoParam(event, typeKey, typeValue);
    }

    /**
     * 性能日志，根据采样率控制收集
     *
     * @param event      事件唯一ID
     * @param expireTime 采样率百分数 0~100
     */
    public static void logPerformanceEvent(String event, int expireTime) {
        if (PatchProxy.proxy(new Object[]{event, expireTime}, null, changeQuickRedirect, true, 16832, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The sampling decision is left to StatisticsUtils, which receives expireTime unchanged;
        // the doc treats it as a percentage from 0 to 100.
        if (StatisticsUtils.enablePerformanceLog(expireTime)) {
            logNoParamEvent(event);
        }
    }

    /**
     * 打点事件（带业务相关tag标签
     *
     * @param event 事件唯一标示，即打点事件描述
     * @param tag   事件tag标签(非空)
     */
    @Deprecated
    public static void logTagEvent(String event, String tag) {
        Statistics.INSTANCE.onNlogStatEventWithTag(event, tag, typeKey, typeValue);
    }

    /**
     * 性能日志，根据采样率控制收集
     *
     * @param event      事件唯一ID
     * @param expireTime 采样率百分数 0~100
     */
    public static void logTagPerformanceEvent(String event, String tag, int expireTime) {
        if (PatchProxy.proxy(new Object[]{event, tag, new Integer(expireTime)}, null, changeQuickRedirect, true, 16833, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(expireTime)) {
            logTagEvent(event, tag);
        }
    }

    @Deprecated
    public static void logTagEventDirect(String event, String tag) {
        Statistics.INSTANCE.onNlogStatEventWithTag(event, tag, typeKey, typeValue);
    }

    /**
     * 事件打点
     *
     * @param event 事件唯一标示
     * @param value 事件携带的参数
     *              1）参数key和value必须成对
     *              2）params.length为偶数
     */
    @Deprecated
    public static void logParamsEvent(String event, String... value) {
        // A null array or a null key drops the event silently.
        if (!checkParams(value)) {
            return;
        }
        // Example: ("page", "home") is sent as ["page", "home", "NStatType", "1"].
        Statistics.INSTANCE.onNlogStatEvent(event, buildParams(value));
    }

    /** Callers know logParamsEvent under these names too. */
    public static void logEvent(String event, String... params) {
        logParamsEvent(event, params);
    }

    public static void report(String event, String... params) {
        logParamsEvent(event, params);
    }

    public static void onEvent(String event, String... params) {
        logParamsEvent(event, params);
    }

    /**
     * The int overload takes the sampled path. onEvent("e", 50, "k", "v") therefore depends on the
     * rate, while onEvent("e", "k", "v") always logs.
     */
    public static void onEvent(String event, int expireTime, String... params) {
        logPerformanceParamsEvent(event, expireTime, params);
    }

    /**
     * 事件打点
     *
     * @param event      事件唯一标示
     * @param expireTime 采样率百分数 0~100
     * @param params     事件携带的参数
     *                   1）参数key和value必须成对
     *                   2）params.length为偶数
     */
    public static void logPerformanceParamsEvent(String event, int expireTime, String... params) {
        if (PatchProxy.proxy(new Object[]{event, new Integer(expireTime), params}, null, changeQuickRedirect, true, 16834, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Validation runs before sampling, and both checks must pass for the event to be sent.
        if (!checkParams(params)) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(expireTime)) {
            Statistics.INSTANCE.onNlogStatEvent(event, buildParams(params));
        }
    }

    /**
     * 单击事件打点
     *
     * @param event 事件唯一标示，即打点事件描述
     */
    @Deprecated
    public static void logClickEvent(String event) {
        // Click events carry no params and no NStatType pair.
        Statistics.INSTANCE.onNlogClkEvent(event);
    }


    /**
     * 构造Nlog参数
     */
    private static String[] buildParams(String... value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 16845, new Class[]{String[].class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // newParams starts as the input, so a release build returns the array unchanged if copying
        // throws.
        String[] newParams = value;
        try {
            // Two extra slots hold the NStatType pair after the caller's pairs. A null array
            // throws here; debug builds rethrow that as a RuntimeException.
            newParams = new String[value.length + 2];
            System.arraycopy(value, 0, newParams, 0, value.length);
            newParams[value.length] = typeKey;
            newParams[value.length + 1] = typeValue;
        } catch (Exception e) {
            if (AppContextHolder.isDebug()) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return newParams;
    }

    public static boolean checkParams(String... value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 16846, new Class[]{String[].class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Fails on a null array or on a null at any even index (a key). Null values at odd indexes
        // are allowed, and an empty array passes.
        if (value == null) {
            return false;
        } else {
            for (int i = 0; i < value.length; i += 2) {
                if (value[i] == null) {
                    return false;
                }
            }
        }
        // An odd length throws only in debug builds; in release this still returns true and the
        // event is sent.
        if ((value.length % 2) != 0) {
            if (AppContextHolder.isDebug()) {
                throw new IllegalArgumentException("params length must be an even number");
            }
        }
        return true;
    }

    public static void onResume(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 16847, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // The lifecycle overloads for Fragment and Context all forward directly to Statistics.
        Statistics.INSTANCE.onResume(fragment);
    }

    public static void onResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16848, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(context);
    }

    public static void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 16849, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(fragment);

    }

    public static void onPause(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16850, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(context);
    }
}
