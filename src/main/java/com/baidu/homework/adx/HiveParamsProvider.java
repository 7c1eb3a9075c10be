/*
 * Supplies the AdConfig2 values, as fixed constants or as values read from stored preferences and
 * app singletons. Each getter that is not a constant first offers the call to PatchProxy and
 * returns that result when isSupported is set. Otherwise it reads its source fresh on every call,
 * so nothing is cached here.
 */
package com.baidu.homework.adx;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.grade.GradeManager;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.baidu.homework.hive.BridaNoImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.wrapper.HiveCallback;
import com.syronix.imp.AdConfig2;

public class HiveParamsProvider implements AdConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed values: ad type 12, network type 2, city code "-1", zero for cache expiry, retry
     * interval, scene type and timeout, and null for locale and package name.
     */
    @Override
    public int getAdType() {
        return 12;
    }

    @Override
    public long getCacheExpire() {
        return 0;
    }

    @Override
    public String getChannelId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13124, new Class[0], String.class);
        // Returns the string stored under IndexPreference.KEY_LOCATION_POI.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_POI);
    }

    @Override
    public String getCityCode() {
        return "-1";
    }

    @Override
    public String getDeviceModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13120, new Class[0], String.class);
        // Returns the string stored under KEY_LOCATION_LAT rather than anything read from the
        // device.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LAT);
    }

    @Override
    public long getRetryInterval() {
        return 0;
    }

    @Override
    public int getSceneType() {
        return 0;
    }

    @Override
    public String getLocale() {
        return null;
    }

    @Override
    public String getOsVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13121, new Class[0], String.class);
        // Returns the string stored under KEY_LOCATION_LON.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LON);
    }

    @Override
    public int getPlatform() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13119, new Class[0], Integer.TYPE);
        // Returns the int stored under KEY_LOCATION_CITY_CODE.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PreferenceUtils2.getInt(IndexPreference.KEY_LOCATION_CITY_CODE);
    }

    @Override
    public int getAppVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13122, new Class[0], Integer.TYPE);
        // Returns GradeUtils.resolveGrade(), the same value AdxAdBase.getPriority() returns.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : GradeUtils.resolveGrade();
    }

    @Override
    public int getNetworkType() {
        return 2;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public String getAppVersionName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13123, new Class[0], String.class);
        // Returns the string stored under KEY_LOCATION_ADDR.
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_ADDR);
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13125, new Class[0], String.class);
        // The uid from LoginManager as decimal text; for example, uid 42 gives "42".
        return proxy.isSupported ? (String) proxy.result : String.valueOf(LoginManager.getInstance().getUid());
    }

    @Override
    public long getTimestamp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13126, new Class[0], Long.TYPE);
        // Returns the time GradeManager records for the last grade change, not the current clock.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : GradeManager.getGradeChangeTime();
    }

    @Override
    public String getUserAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13128, new Class[0], String.class);
        // Returns the user agent held by the UserAgentHelper singleton.
        return proxy.isSupported ? (String) proxy.result : UserAgentHelper.instance.getUserAgent();
    }

    @Override
    public HiveCallback createWrapper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13129, new Class[0], HiveCallback.class);
        // Unless patched, a new BridaNoImpl is built on every call.
        return proxy.isSupported ? (HiveCallback) proxy.result : new BridaNoImpl();
    }
}
