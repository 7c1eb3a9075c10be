/*
 * NetConfig that ZpmInitTask hands to the downloader. It reports the app version name, a host
 * picked by environment, and a fixed timeout of 300 seconds.
 */
package app.init2;

import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import app.config3.NetConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ZpmConfig implements NetConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.config3.NetConfig
    public String getAppVersion() {
        // A patch that reports support supplies the version string in place of BaseApplication's.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24750, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseApplication.getVersionName();
    }

    @Override // app.config3.NetConfig
    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24751, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every environment except ONLINE gets the test host.
        if (AppEnvironment.currentEnv != AppEnvironment.Env.ONLINE) {
            return "https://zpm-test.example";
        }
        return "https://zpm.example";
    }

    @Override // app.config3.NetConfig
    public long getTimeoutSeconds() {
        // Unlike the other two getters, this one has no patch hook, so 300 is returned every time.
        return 300;
    }
}
