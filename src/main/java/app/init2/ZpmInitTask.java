/*
 * Startup task that enables CertManager and stores a ZpmConfig in AppHolder as the downloader
 * config. While CertManager stays enabled, it starts RouterController's loader on that
 * controller's executor at most once. Several patch hooks along the way can end run early.
 */
package app.init2;

import app.cert.CertManager;
import app.cache.download.AppHolder;
import app.cache.download.RouterController;
import app.config3.NetConfig;
import app.ranking.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ZpmInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZpmInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24748, new Class[0], Void.TYPE).isSupported || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // enabled is set before the check below, so the loader start is reached unless a patch
        // returns first.
        CertManager.getInstance().enabled = true;
        CertManager certManager = CertManager.getInstance();
        ZpmConfig zpmConfig = new ZpmConfig();
        if (PatchProxy.proxy(new Object[]{zpmConfig}, certManager, CertManager.changeQuickRedirect, false, 41638, new Class[]{NetConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        // The config goes into a static field, so later readers of AppHolder.downloader get this
        // ZpmConfig.
        AppHolder.downloader = zpmConfig;
        if (certManager.enabled) {
            RouterController certLoader = RouterController.getInstance();
            // start the loader only once
            if (!PatchProxy.proxy(new Object[0], certLoader, RouterController.changeQuickRedirect, false, 41685, new Class[0], Void.TYPE).isSupported && !certLoader.initialized) {
                // initialized is set after the job is submitted, so a later run that reaches here
                // finds it true and submits nothing.
                certLoader.executor.execute(new androidx.core.widget.c_2(certLoader, 2));
                certLoader.initialized = true;
            }
        }
    }
}
