/*
 * Turns on verbose debug logging through LoggerFactory, either always in QA or debug builds or, in
 * other builds, only when Logger2 accepts the embedded key string. initLogger is the entry point:
 * on the UI thread it hands the work to the launch background executor, and on any other thread it
 * runs inline. If neither condition holds, LoggerFactory.init is not called here.
 */
package com.baidu.homework.base;

import android.util.Log;

import com.baidu.homework.common.monitor.Logger2;
import com.homework.launchmanager.executor.LaunchExecutors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.log.LogConfig;
import com.dradenor.log.LoggerFactory;
import com.dradenor.tp.ThreadUtils;

public class LoggerInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initLogger() {
        // A Robust patch that reports support replaces this body.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13333, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Keeps the verification and logger setup off the UI thread.
        if (ThreadUtils.runningOnUiThread()) {
            LaunchExecutors.backgroundExecutor().execute(
                () -> initLoggerInBackground()
            );
        } else {
            initLoggerIfEnabled();
        }
    }

    private static void initLoggerInBackground() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13336, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        initLoggerIfEnabled();
    }

    static void initLoggerIfEnabled() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13334, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // QA and debug builds skip the key check entirely.
        if (BaseApplication.isQaOrDebug()) {
            enableLogger();
            return;
        }

        String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQg4ScDPzIJpl/BdIGY4oSv9ZWhuU9qS4q6DWF\n" +
                "ZLFZ0yUG4ZnnEBF/yHAviYQrTbPnGGXmfGSXc8x1Q7cPpmT6FoBYi8NXQYxSrGf90dDNoFxMiwop\n" +
                "hPgaA3Hc2qJpNZ7bEuyn585LEzcOHMSOy/NL2hdDJA4C2oHe3ssoqqBMWQIDAQAB";

        // Outside QA or debug builds, logging is enabled only if this check passes; otherwise
        // nothing is configured.
        if (Logger2.isVerified(publicKeyStr)) {
            enableLogger();
        }
    }

    static void enableLogger() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13335, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Debug logging is switched on and the minimum level is VERBOSE, so messages at every
        // level pass the filter.
        LogConfig config = (new LogConfig.Builder())
                .enableDbgLog(true)
                .minLogLevel(Log.VERBOSE)
                .build();
        LoggerFactory.init(config);
        Log.i("LoggerFactory", "enabled");
    }

}
