package com.dradenor.voice.v1.evaluate.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

/**
 * Extra step marks ("6_1 (true)", "8_7 (...)") along the engine's set-up and run. A mark goes out
 * as the request's custom engine message (StatistUtils.onCustomStatis); a mark without a request
 * uses the one set last by setRequestConfig, and with none at all it is only logged.
 */
public class ExtraDotUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile RequestConfig sRequestConfig;

    public static void setRequestConfig(RequestConfig config) {
        sRequestConfig = config;
    }

    public static void onStatistic(String msg) {
        onStatistic(sRequestConfig, msg);
    }

    public static void onStatistic(RequestConfig config, String msg) {
        LogUtils.printLog("voice_extra_dot", config, msg, System.currentTimeMillis());
        if (config != null) {
            StatistUtils.onCustomStatis(config, msg);
        }
    }
}
