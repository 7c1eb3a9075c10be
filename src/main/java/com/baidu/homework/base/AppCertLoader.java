package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.ZPMBean;
import com.dradenor.log.Logger;

import java.io.File;

import app.ad.FeedbackTextSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;
import app.cache.download.RouterController;
import app.cert.CertManager;
import app.config3.ConfigMarker;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.ReportBuilder;

/**
 * Singleton that fetches the "knowledge_oaid_cert" module and passes its local file path to
 * MsaCertLoader. Every method here first offers the call to PatchProxy; when the patch reports
 * isSupported, its result replaces the method body.
 */
public final class AppCertLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final AppCertLoader INSTANCE = new AppCertLoader();
    @NotNull
    public static final Lazy logger = LazyKt.lazy(new FeedbackTextSupplier(1));

    /**
     * Static accessor for the shared logger. The Lazy is only read after both patch hooks
     * decline, so the logger is built on first real use.
     */
    public static final Logger getLogger(AppCertLoader loader) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loader}, null, changeQuickRedirect, true,
                15952, new Class[]{AppCertLoader.class}, Logger.class);
        if (proxy.isSupported) {
            return (Logger) proxy.result;
        }
        PatchProxyResult instanceProxy = PatchProxy.proxy(new Object[0], loader, changeQuickRedirect, false,
                15948, new Class[0], Logger.class);
        if (instanceProxy.isSupported) {
            return (Logger) instanceProxy.result;
        }
        return (Logger) logger.getValue();
    }

    /**
     * Outcomes: not initialized reports onError(-10013); no module list yet, or the module not
     * listed, refreshes the list for the callback (RouterController.startDownload); module listed
     * fires the success callbacks and either reuses the file on disk or downloads it.
     */
    public final void fetchOaidCert() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15949,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CertManager zpmManager = CertManager.getInstance();
        ModuleDownloadCallback callback = new ModuleDownloadCallback();
        PatchProxyResult fetchProxy = PatchProxy.proxy(new Object[]{"knowledge_oaid_cert", callback}, zpmManager,
                CertManager.changeQuickRedirect, false, 41639, new Class[]{String.class, ConfigMarker.class},
                Integer.TYPE);
        if (fetchProxy.isSupported) {
            return;
        }
        // Failure goes through the callback instead of an exception; the code only reaches the
        // log.
        RouterController moduleManager = RouterController.getInstance();
        if (!moduleManager.initialized) {
            callback.onError(-10013, null);
            return;
        }
        // Module list not loaded yet: the refresh hands the module to the callback once it is listed
        if (moduleManager.getZpmBean() == null) {
            moduleManager.startDownload(callback);
            return;
        }
        // The "start" event is sent only once the module list is known, so early returns above
        // never count as queries.
        ReportBuilder.create("UpcQueryRatio").addParam("module", "knowledge_oaid_cert").addParam("status", "start")
                .addParam("err", "0").addParam("errMsg", "").report();
        PatchProxyResult moduleProxy = PatchProxy.proxy(new Object[]{"knowledge_oaid_cert"}, moduleManager,
                RouterController.changeQuickRedirect, false, 41700, new Class[]{String.class},
                ZPMBean.Data.Module.class);
        ZPMBean.Data.Module module;
        if (moduleProxy.isSupported) {
            module = (ZPMBean.Data.Module) moduleProxy.result;
        } else {
            moduleManager.getZpmBean();
            module = moduleManager.zpmBean.data.modules.get("knowledge_oaid_cert");
        }
        // Not listed: a refresh hands the module to the callback instead of reporting an error.
        if (module == null) {
            moduleManager.startDownload(callback);
        } else {
            ReportBuilder.create("UpcQueryRatio").addParam("module", "knowledge_oaid_cert").addParam("status", "suc")
                    .addParam("err", "0").addParam("errMsg", "").report();
            module.unClean = true;
            callback.onModuleDownloadSuccess(module);
            File file = CacheFileUtil.getModuleFile(module.url, module.moduleName);
            // A file already on disk is used directly; otherwise the manager downloads it with the
            // same callback.
            if (file != null && file.exists()) {
                callback.onFileDownloadSuccess(file.getAbsolutePath());
            } else {
                moduleManager.downloadModule(module, callback);
            }
        }
    }
}
