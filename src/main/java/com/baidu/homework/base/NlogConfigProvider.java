/*
 * Gives the nlog tracker its settings, each computed when asked. getAppId, getDeviceId and
 * getAppVersion return endpoint URLs chosen by isTestEnvironment, which is true in QA or debug
 * builds, in any non-ONLINE AppEnvironment, or when HwNetwork.shouldShowTips() holds. The other
 * getters read the logged-in user, the CUID, the instant tracker state or a fixed tracker
 * configuration. Each method first lets an installed Robust patch supply its result.
 */
package com.baidu.homework.base;

import androidx.annotation.NonNull;

import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.config.TrackerConfiguration;

import debug.InstantTracker;
import app.network2.HwNetwork;
import stats.LoginManager;

public final class NlogConfigProvider implements nlog.api.NlogConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // nlog.api.NlogConfigProvider
    public final String getSessionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15920, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The logged-in user's uname serves as the session id; with no user, an empty string is
        // returned.
        User user = LoginManager.getInstance().getUser();
        return user == null ? "" : user.uname;
    }

    @Override // nlog.api.NlogConfigProvider
    public final String getAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15921, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns an endpoint URL, not an id: the test path in test mode and the common path
        // otherwise.
        if (isTestEnvironment()) {
            return "https://nlog.example/nlogtj/selltips";
        }
        return "https://nlog.example/nlogtj/ctj/na_common";
    }

    @Override // nlog.api.NlogConfigProvider
    public final String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15922, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isTestEnvironment()) {
            return AppEnvironment.getBaseUrl() + "/nlogRule.php";
        }
        return "https://nlog.example/nlogtj/rule/app_android_1.0.0.rule";
    }

    @Override // nlog.api.NlogConfigProvider
    public final String getAppVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15923, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (isTestEnvironment()) {
            return "https://tool-test.example/ship/autotrack";
        }
        return "https://nlog.example/nlogtj/app/autotrack_na_common";
    }

    @Override // nlog.api.NlogConfigProvider
    public final String getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15919, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return androidx.collection.CurrentUserId.a();
    }

    @Override // nlog.api.NlogConfigProvider
    @NonNull
    public final String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15930, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        InstantTracker instantTracker = InstantTracker.INSTANCE;
        // Returns the instant tracker URL only while that tracker is enabled; otherwise it returns
        // an empty string.
        return instantTracker.isInstantTrackerEnabled() ? instantTracker.getInstantTrackerUrl() : "";
    }

    @Override // nlog.api.NlogConfigProvider
    @NonNull
    public final TrackerConfiguration getTrackerConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15929, new Class[0], TrackerConfiguration.class);
        if (proxy.isSupported) {
            return (TrackerConfiguration) proxy.result;
        }
        // App id plus production and test stats URL templates, each with a %s placeholder.
        TrackerConfiguration trackerConfiguration = new TrackerConfiguration("YOUR_TRACKER_APP_ID", "https://stats.example/stats/%s.json", "https://stats.example/stats/%s.test.json");
        // The test-config choice has its own patch slot, and unpatched it uses only
        // BaseApplication.isQaOrDebug(), a narrower check than isTestEnvironment().
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15927, new Class[0], Boolean.TYPE);
        return trackerConfiguration.useTestConfigUrl(proxy2.isSupported ? ((Boolean) proxy2.result).booleanValue() : BaseApplication.isQaOrDebug());
    }

    public final boolean isTestEnvironment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15924, new Class[0], Boolean.TYPE);
        // Short-circuits in order, so the environment check runs only outside QA/debug and
        // shouldShowTips() runs only when both earlier checks are false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : BaseApplication.isQaOrDebug() || AppEnvironment.currentEnv != AppEnvironment.Env.ONLINE || HwNetwork.shouldShowTips();
    }

    @Override // nlog.api.NlogConfigProvider
    @NonNull
    public final String getCuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15928, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return BaseApplication.getCuid();
    }
}
