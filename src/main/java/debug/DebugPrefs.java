/*
 * Static helpers that write debug settings to preferences and push them into the running
 * environment. applyTipsSetting stores the tips flag and clears a tips counter when tips are
 * turned off. applyEnvironment mutates and activates an environment and then records it in
 * start-up preferences. Each method can also repoint the page router.
 */
package debug;

import android.text.TextUtils;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.debug.DebugSharePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.router.PageRouter;
import com.dradenor.lib.LibPreference;
import app.network2.HwNetwork;

public final class DebugPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyTipsSetting(boolean showTips, boolean updateRouter) {
        // The booleans are boxed as Byte 1 or 0 for the patch argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(showTips ? (byte) 1 : (byte) 0), new Byte(updateRouter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22077, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtils2.setBoolean(DebugSharePreference.KEY_TIPS, showTips);
        ChangeQuickRedirect changeQuickRedirect2 = HwNetwork.changeQuickRedirect;
        // This second key is written only when the network module's patch hook does not take the
        // call.
        if (!PatchProxy.proxy(new Object[]{new Byte(showTips ? (byte) 1 : (byte) 0)}, null, HwNetwork.changeQuickRedirect, true, 17320, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            PreferenceUtils2.setBoolean(LibPreference.TIPS, showTips);
        }
        if (!showTips) {
            // -1 is stored whenever tips are turned off.
            PreferenceUtils2.setInt(CommonPreference.KEY_TIPSNO, -1);
        }
        if (updateRouter) {
            // The router gets the current base URL from AppEnvironment, not a host passed in by
            // the caller.
            PageRouter.getInstance().updateHost(AppEnvironment.getBaseUrl());
        }
    }

    public static void applyEnvironment(AppEnvironment.Env env, String host, boolean useNewEnv, boolean updateRouter) {
        // A null env or an empty host changes nothing.
        if (PatchProxy.proxy(new Object[]{env, host, new Byte(useNewEnv ? (byte) 1 : (byte) 0), new Byte(updateRouter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22076, new Class[]{AppEnvironment.Env.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || env == null || TextUtils.isEmpty(host)) {
            return;
        }
        // The host is written onto the enum constant itself before it is activated, so every
        // holder of that constant sees the new host.
        env.host = host;
        AppEnvironment.setEnvironment(env);
        AppEnvironment.useSubdomain = useNewEnv;
        StartUpPrefs startUpPrefs = StartUpPrefs.SingletonHolder.instance;
        startUpPrefs.putString("env", env.name());
        // Only TEMP also records its host under "env_host"; other environments store just their
        // name.
        if (env == AppEnvironment.Env.TEMP) {
            startUpPrefs.putString("env_host", host);
        }
        if (!PatchProxy.proxy(new Object[]{"env_use_new", new Byte(useNewEnv ? (byte) 1 : (byte) 0)}, startUpPrefs, StartUpPrefs.changeQuickRedirect, false, 16075, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The write goes through the editor's apply(), and only when StartUpPrefs' own patch
            // hook does not handle it.
            startUpPrefs.prefs.edit().putBoolean("env_use_new", useNewEnv).apply();
        }
        if (updateRouter) {
            // Unlike applyTipsSetting, the router is given the caller's host.
            PageRouter.getInstance().updateHost(host);
        }
    }
}
