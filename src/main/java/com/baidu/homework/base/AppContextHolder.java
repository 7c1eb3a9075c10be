package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dradenor.infra.commoncore.CommonCoreConfig;
import com.dradenor.infra.commoncore.appinfo.IBaseAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The application and its app info, set once by BaseApplication.initApplication, with static
 * getters for code that has no context of its own.
 */
public class AppContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Application appContext;
    private static AppContextHolder instance;

    private final Application application;
    private final AppInfo appInfo;

    /**
     * What the app says about itself: version, ids, channel, build kind, top activity.
     */
    public static abstract class AppInfo implements IBaseAppInfo {
        public abstract String getVersionName();

        public abstract int getVersionCode();

        public abstract boolean isReleased();

        public abstract boolean isQaOrDebug();

        public abstract String getCuid();

        public abstract String getChannel();

        public abstract Activity getTopActivity();

        public abstract ApiUrlConfig getNetworkConfig();

        public abstract String getDid();

        public abstract String getAdid();

        public abstract String getAppId();

        public abstract boolean isEnabled();
    }

    public AppContextHolder(Application application, AppInfo appInfo) {
        this.application = application;
        this.appInfo = appInfo;
        appContext = application;
        instance = this;
    }

    /** Hands the application and its app info to the common core. */
    public void initBaseParameters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonCoreConfig.init(application, appInfo);
    }

    public static Application getApplication() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** The top activity if there is one, else the application. */
    public static Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : appContext;
    }

    public static Activity getCurrentActivity() {
        return instance != null ? instance.appInfo.getTopActivity() : null;
    }

    public static boolean isDebug() {
        return instance != null && instance.appInfo.isQaOrDebug();
    }

    public static boolean isRelease() {
        return instance == null || instance.appInfo.isReleased();
    }

    /** Only QA and debug builds may follow the device clock instead of the server's. */
    public static boolean useLocalTime() {
        return isDebug();
    }

    public static int getVersionCode() {
        return instance != null ? instance.appInfo.getVersionCode() : IBaseAppInfo.DEFAULT_VERSION_CODE;
    }

    public static String getVersionName() {
        return instance != null ? instance.appInfo.getVersionName() : IBaseAppInfo.DEFAULT_VERSION_NAME;
    }

    public static String getCuid() {
        return instance != null ? instance.appInfo.getCuid() : IBaseAppInfo.DEFAULT_CUID;
    }

    public static String getChannel() {
        return instance != null ? instance.appInfo.getChannel() : IBaseAppInfo.DEFAULT_CHANNEL;
    }

    public static String getAppId() {
        return instance != null ? instance.appInfo.getAppId() : IBaseAppInfo.DEFAULT_APP_ID;
    }
}
