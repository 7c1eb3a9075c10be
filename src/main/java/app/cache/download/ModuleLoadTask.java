/*
 * Runs on the UI thread once the module list has been returned, looking up the single module keyed
 * knowledge_oaid_cert in the bean's data. A found module is first reported through
 * onModuleDownloadSuccess and then passed to the owner's downloadModule. A missing bean is
 * reported as error -10001 and a missing module as error -10014, both with the module name.
 */
package app.cache.download;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zpm.bean.ZPMBean;

/**
 * 类描述：处理接口返回后的下载流程;
 */
public final class ModuleLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RouterController owner;
    public final ZPMBean bean;
    public final ModuleDownloadCallback callback;

    public ModuleLoadTask(RouterController owner, ZPMBean bean, ModuleDownloadCallback callback) {
        this.owner = owner;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41712, new Class[0], Void.TYPE).isSupported) {
            ModuleDownloadCallback callback = this.callback;
            ZPMBean zPMBean = this.bean;
            if (zPMBean != null) {
                // Only the bean itself is null-checked; data and modules are assumed to be
                // non-null once the bean exists.
                ZPMBean.Data.Module module = zPMBean.data.modules.get("knowledge_oaid_cert");
                if (module != null) {
                    callback.onModuleDownloadSuccess(module);
                    // The success callback fires before the file download has even been queued;
                    // the file path comes later through onFileDownloadSuccess.
                    this.owner.downloadModule(module, callback);
                    return;
                }
                callback.onError(-10014, "knowledge_oaid_cert");
                return;
            }
            callback.onError(-10001, "knowledge_oaid_cert");
        }
    }
}
