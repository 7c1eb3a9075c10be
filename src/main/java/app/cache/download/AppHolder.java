/*
 * Gives the download code shared access to the current Application, read from AppContext, and to a
 * NetConfig that is created on first use as a DefaultNetConfig. Each getter asks PatchProxy first,
 * and a supported result replaces the normal return value.
 */
package app.cache.download;

import android.app.Application;

import app.config3.DefaultNetConfig;
import app.config3.NetConfig;
import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AppHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String tag;
    /**
     * Can be assigned from outside; getDownloader only fills it while it is still null.
     */
    public static NetConfig downloader;

    public static Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41681, new Class[0], Application.class);
        return proxy.isSupported ? (Application) proxy.result : AppContext.application;
    }

    public static NetConfig getDownloader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41683, new Class[0], NetConfig.class);
        if (proxy.isSupported) {
            return (NetConfig) proxy.result;
        }
        // Once the field is set, every later call returns that same instance unless something
        // reassigns the field.
        if (downloader == null) {
            downloader = new DefaultNetConfig();
        }
        return downloader;
    }
}
