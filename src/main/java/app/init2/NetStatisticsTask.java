/*
 * Startup task that first restores the server environment saved in startup preferences, then
 * initializes the network request layer with that environment's common parameters. The order in
 * run matters, because initNetRequest reads AppEnvironment after initEnvironment may have changed
 * it.
 */
package app.init2;

import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.StartUpPrefs;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ranking.BaseParameterTask;

/**
 * 网络统计任务
 */
public final class NetStatisticsTask extends BaseParameterTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetStatisticsTask() {
        super("BaseNetStatisticsTask");
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initEnvironment();
        initNetRequest();
    }

    private final void initEnvironment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StartUpPrefs startUpPrefs = StartUpPrefs.INSTANCE;
        // A missing or empty "env" value leaves the current environment untouched. A stored name
        // that is not an Env constant makes valueOf throw IllegalArgumentException.
        String string = startUpPrefs.getString("env", "");
        if (!TextUtils.isEmpty(string)) {
            AppEnvironment.Env valueOf = AppEnvironment.Env.valueOf(string);
            Object[] args = {"env_use_new", new Byte((byte) 0)};
            // Reads the env_use_new flag, defaulting to false, either through a patch or directly
            // from the underlying preferences.
            PatchProxyResult result = PatchProxy.proxy(args, startUpPrefs, StartUpPrefs.changeQuickRedirect, false, 16074,
                    new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
            boolean useNew = result.isSupported ? ((Boolean) result.result).booleanValue()
                    : startUpPrefs.prefs.getBoolean("env_use_new", false);
            // useSubdomain changes in only two cases: when it is off it takes the stored flag, and
            // when it is on it is turned off for ONLINE. For example, on plus ONLINE gives off,
            // while on plus any other environment stays on.
            if (!AppEnvironment.useSubdomain) {
                AppEnvironment.useSubdomain = useNew;
            } else if (valueOf == AppEnvironment.Env.ONLINE) {
                AppEnvironment.useSubdomain = false;
            }
            // Only TEMP takes its host from preferences, empty if none was saved. The host is
            // written into the shared enum constant itself.
            if (string.equals(AppEnvironment.Env.TEMP.name())) {
                valueOf.host = startUpPrefs.getString("env_host", "");
            }
            AppEnvironment.setEnvironment(valueOf);
        }
    }

    private final void initNetRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the common parameters after setEnvironment has run, so they reflect the restored
        // environment.
        NetRequest.init(AppContextHolder.getContext(), AppEnvironment.getCommonParams());
    }
}
