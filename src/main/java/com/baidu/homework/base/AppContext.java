package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dradenor.router.ServiceFactory;

/**
 * The application for code that has no context of its own, under the names its callers use, with
 * the app's facts (ids, version, build kind) read from BaseApplication. BaseApplication sets it in
 * initApplication, before anything else runs.
 */
public class AppContext {

    public static Application application;
    public static Application context;
    public static Application appContext;
    public static Application instance;
    public static Application app;
    public static Application ctx;
    public static Object adLoadListener;

    /** Sets the application under every name. */
    public static void init(Application app) {
        application = app;
        context = app;
        appContext = app;
        instance = app;
        AppContext.app = app;
        ctx = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application getCtx() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return BaseApplication.getTopActivity();
    }

    public static Activity getTopActivity() {
        return BaseApplication.getTopActivity();
    }

    public static boolean isAppForeground() {
        return BaseApplication.isAppInForground();
    }

    public static boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }

    public static boolean isTestEnv() {
        return BaseApplication.isQaOrDebug();
    }

    public static boolean isRelease() {
        return BaseApplication.isReleased();
    }

    public static boolean isReleaseVersion() {
        return BaseApplication.isReleased();
    }

    /** Only QA and debug builds follow the device clock instead of the server's. */
    public static boolean useLocalTime() {
        return BaseApplication.isQaOrDebug();
    }

    public static boolean useSystemTime() {
        return useLocalTime();
    }

    /** A table that fails to upgrade may be dropped and made anew only outside release builds. */
    public static boolean allowsDatabaseReset() {
        return !BaseApplication.isReleased();
    }

    public static String getCuid() {
        return BaseApplication.getCuid();
    }

    public static String getDeviceId() {
        return BaseApplication.getCuid();
    }

    /** The per-install id that keeps a login session apart: the cuid. */
    public static String getSessionId() {
        return BaseApplication.getCuid();
    }

    public static int getVersionCode() {
        return BaseApplication.getVersionCode();
    }

    public static String getVersionName() {
        return BaseApplication.getVersionName();
    }

    public static String getAppVersion() {
        return BaseApplication.getVersionName();
    }

    public static String getChannel() {
        return BaseApplication.getChannel();
    }

    public static String getAppId() {
        return BaseApplication.APP_ID;
    }

    public static String getAppid() {
        return BaseApplication.APP_ID;
    }

    public static String getAppName() {
        return BaseApplication.APP_ID;
    }

    /** The cuid, as the request input that reads it names it. */
    public static String getCurrentGrade() {
        return BaseApplication.getCuid();
    }

    /** The app id, as the request input that reads it names it. */
    public static String getCurrentSubject() {
        return BaseApplication.APP_ID;
    }

    public static BaseUtilService2 getService() {
        return ServiceFactory.getService(BaseUtilService2.class);
    }
}
