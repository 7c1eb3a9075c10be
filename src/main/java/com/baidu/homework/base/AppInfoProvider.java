/*
 * Passes app-wide values from BaseApplication and the id helpers to the common core through
 * IBaseAppInfo. Callers of that interface get the channel, ids, version and build flags without
 * reading BaseApplication themselves.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.utils.DefaultValueHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.adid.ADidHelper;
import com.dradenor.infra.commoncore.appinfo.IBaseAppInfo;

/**
 * Supplies app identity to the common core (IBaseAppInfo). Each getter defers to a patch first, then to
 * BaseApplication or a helper.
 */
public final class AppInfoProvider implements IBaseAppInfo {
    /**
     * Static hook that every getter except getAppId checks before falling back to its normal
     * source.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                15722, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The channel, cuid, version and build-flag getters pass BaseApplication's static values
        // through unchanged.
        return BaseApplication.getChannel();
    }

    @Override
    public final String getCuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                15721, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseApplication.getCuid();
    }

    @Override
    public final String getDid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                15725, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The did value comes from DefaultValueHolder, not from BaseApplication as cuid does.
        return DefaultValueHolder.INSTANCE.getDefaultValue();
    }

    @Override
    public final int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                15718, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            // A patch result arrives boxed, so it is unboxed to the int that the interface
            // returns.
            return ((Integer) proxy.result).intValue();
        }
        return BaseApplication.getVersionCode();
    }

    @Override
    public final String getVersionName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseApplication.getVersionName();
    }

    @Override
    public final boolean isQaOrDebug() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15720, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public final boolean isReleased() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15719, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return BaseApplication.isReleased();
    }

    @Override
    public final String getAppId() {
        // A fixed value with no patch hook. It matches the appId that AppEnvironment puts into the
        // common request parameters.
        return "knowledge";
    }

    @Override
    public final String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15726, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // ADidHelper is asked for the ad id with the Application context on each call.
        return ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }
}
