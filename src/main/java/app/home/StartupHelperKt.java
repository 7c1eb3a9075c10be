/*
 * Static startup helpers for the home page. isFeatureEnabled reports whether any of three AB test
 * flags is on. preloadStartup hands a HomeDataTask to TaskExecutor when HomeDataHolder holds no
 * data yet. Both honour the PatchProxy hooks on this class and on the objects they touch before
 * running their own logic.
 */
package app.home;

import app.feed.ads.HomeDataHolder;
import app.feed.ads.HomeDataTask;
import app.feed.ads.Singleton;
import com.baidu.homework.common.task.TaskExecutor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import abtest2.AbTestFlags;

import kotlin.jvm.JvmStatic;

public final class StartupHelperKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 任一AB实验命中时返回 true
     */
    @JvmStatic
    public static final boolean isFeatureEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22827, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // If the AbTestFlags hook handles the call, its boolean replaces the three-flag check
        // entirely.
        PatchProxyResult flagsResult = PatchProxy.proxy(new Object[0], null, AbTestFlags.changeQuickRedirect, true, 22634, new Class[0], Boolean.TYPE);
        if (flagsResult.isSupported) {
            return (Boolean) flagsResult.result;
        }
        // Evaluation stops at the first true flag, so when isTypeOne is true the other two are
        // never queried.
        return AbTestFlags.isTypeOne() || AbTestFlags.isTypeTwo() || AbTestFlags.isTypeFour();
    }

    @JvmStatic
    public static final void preloadStartup() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hooks on Singleton and HomeDataHolder can each stop the preload before the null check.
        if (PatchProxy.proxy(new Object[0], Singleton.INSTANCE, Singleton.changeQuickRedirect, false, 22765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[0], HomeDataHolder.INSTANCE, HomeDataHolder.changeQuickRedirect, false, 22777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // only start loading when nothing is held yet
        if (HomeDataHolder.data == null) {
            TaskExecutor.execute(new HomeDataTask());
        }
    }
}
