/*
 * Sets up launcher-icon handling with two independent steps, each behind its own LauncherIconUtil
 * redirect check. First it requests the "vipcommon" / "app_pic_time" config with the launcher-icon
 * response and error listeners. Then it registers a LauncherIconSwitcher as an application state
 * listener. A redirect on one step does not skip the other; only the check on this task's own run
 * skips both.
 */
package app.voice.model;

import com.baidu.homework.activity.search.newsearchv3.model.ConfigItem;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.LauncherIconErrorListener;
import com.baidu.homework.common.utils.LauncherIconResponseListener;
import com.baidu.homework.common.utils.LauncherIconSwitcher;
import com.baidu.homework.common.utils.LauncherIconUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ApplicationStatus;

import app.ranking.RankedItem;

public final class LauncherIconTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24705, new Class[0], Void.TYPE).isSupported) {
            // Fetch the launcher icon config.
            if (!PatchProxy.proxy(new Object[0], null, LauncherIconUtil.changeQuickRedirect, true, 20978, new Class[0], Void.TYPE).isSupported) {
                // The log message text is kept exactly as written, under the "LauncherIcon" tag
                // shared with the registration log below.
                DebugLogger.log("LauncherIcon", "fetchConfig: \u5f00\u59cb\u62c9\u53d6");
                NetRequest.request(BaseApplication.getApplication(), ConfigItem.ConfigGetRequest.create("vipcommon", "app_pic_time"), new LauncherIconResponseListener(), new LauncherIconErrorListener());
            }
            // Listen for the app going to the background.
            if (!PatchProxy.proxy(new Object[0], null, LauncherIconUtil.changeQuickRedirect, true, 20979, new Class[0], Void.TYPE).isSupported) {
                // A new LauncherIconSwitcher is constructed on every run and passed to
                // ApplicationStatus.
                ApplicationStatus.registerApplicationStateListener(new LauncherIconSwitcher());
                DebugLogger.log("LauncherIcon", "register: \u9000\u540e\u53f0\u76d1\u542c\u5df2\u6302\u8f7d");
            }
        }
    }

    public LauncherIconTask(String name) {
        super(name);
    }
}
