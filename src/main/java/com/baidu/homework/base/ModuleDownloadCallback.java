/*
 * Receives the config layer's module download callbacks and passes what happens to AppCertLoader's
 * logger. Each method first offers the call to the Robust PatchProxy and stops there when a patch
 * handles it. Only onFileDownloadSuccess goes further, handing the downloaded path on for loading.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zpm.bean.ZPMBean;

import app.config3.ConfigMarker;

/**
 * Logs errors and module arrival; only a file path starts the cert loading.
 */
public final class ModuleDownloadCallback implements ConfigMarker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void onError(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false,
                15956, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the error code is logged, turned into text first; the message str is not written.
        AppCertLoader.getLogger(AppCertLoader.INSTANCE).i("onError= %s", String.valueOf(i));
    }

    /**
     * A null path is ignored. A non-null path is logged and then loaded by MsaCertLoader in a
     * coroutine, so the caller is not blocked.
     */
    public final void onFileDownloadSuccess(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15954,
                new Class[]{String.class}, Void.TYPE).isSupported && str != null) {
            AppCertLoader loader = AppCertLoader.INSTANCE;
            AppCertLoader.getLogger(loader).i("onFileDownloadSuccess= %s", str);
            // Three patch checks guard the load: this callback's own, AppCertLoader's static entry
            // (15953) and its instance method (15950). MsaCertLoader gets the path only when none
            // of them is handled, so a patch on either AppCertLoader method can replace the load.
            if (!PatchProxy.proxy(new Object[]{loader, str}, null, AppCertLoader.changeQuickRedirect, true,
                    15953, new Class[]{AppCertLoader.class, String.class}, Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[]{str}, loader, AppCertLoader.changeQuickRedirect, false,
                        15950, new Class[]{String.class}, Void.TYPE).isSupported) {
                    MsaCertLoader.loadInBackground(str);
                }
            }
        }
    }

    public final void onModuleDownloadSuccess(ZPMBean.Data.Module module) {
        if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 15955,
                new Class[]{ZPMBean.Data.Module.class}, Void.TYPE).isSupported) {
            return;
        }
        // module must not be null, since its moduleName is read without a check.
        AppCertLoader.getLogger(AppCertLoader.INSTANCE).i("onModuleDownloadSuccess=%s", module.moduleName);
    }
}
