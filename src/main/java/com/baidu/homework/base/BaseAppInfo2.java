/*
 * Supplies the app-wide details that AppContextHolder.AppInfo asks for, mostly by forwarding to
 * BaseApplication's static getters. The device id comes from DeviceIdManager and the ad id from
 * ADidHelper using the application object, while getNetworkConfig builds a fresh ApiUrlConfig on
 * every call. Each getter except getAppId and isEnabled first offers the call to PatchProxy.proxy
 * and returns its result when isSupported is true; those two return constants directly.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.adid.ADidHelper;
import com.baidu.homework.common.utils.DeviceIdManager;

/**
 * app info
 */
public class BaseAppInfo2 extends AppContextHolder.AppInfo {
    /**
     * The redirect every PatchProxy.proxy call in this class consults; each method passes its own
     * distinct number with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getVersionName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13244,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getVersionName();
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13245,
                new Class[0], int.class);
        if (result.isSupported) {
            // The redirected result arrives as an Object and is unboxed through Integer to the int
            // return type.
            return (Integer) result.result;
        }
        return BaseApplication.getVersionCode();
    }

    @Override
    public boolean isReleased() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13246,
                new Class[0], boolean.class);
        if (result.isSupported) {
            // Same unboxing as above, through Boolean to boolean.
            return (Boolean) result.result;
        }
        return BaseApplication.isReleased();
    }

    @Override
    public boolean isQaOrDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13247,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public String getCuid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13248,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getCuid();
    }

    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13249,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getChannel();
    }

    @Override
    public Activity getTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13250,
                new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return BaseApplication.getTopActivity();
    }

    @Override
    public ApiUrlConfig getNetworkConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13251,
                new Class[0], ApiUrlConfig.class);
        if (result.isSupported) {
            return (ApiUrlConfig) result.result;
        }
        // A new ApiUrlConfig on each call, so callers never share one instance;
        // ServerConfig.initNetPerfMonitor hands a separate one to AppConfig.
        return new ApiUrlConfig();
    }

    @Override
    public String getDid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13252,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return DeviceIdManager.INSTANCE.getDeviceId();
    }

    @Override
    public String getAdid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13253,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Passes the application object, not the top activity, as the context for the lookup.
        return ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }

    @Override
    public String getAppId() {
        // Fixed id with no redirect check; ServerConfig.getCommonParams sends the same value as
        // its appId parameter.
        return "knowledge";
    }

    @Override
    public boolean isEnabled() {
        // Always true, with no redirect check.
        return true;
    }
}
