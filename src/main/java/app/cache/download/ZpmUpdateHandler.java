/*
 * Receives the result of the module sync. When the bean is non-null, it first queues a task on the
 * owner's executor that is given the owner, the bean and the download list. It then posts a
 * ModuleLoadTask to the UI thread whatever the bean, so a null bean still reaches the caller as an
 * error there.
 */
package app.cache.download;

import com.baidu.homework.base.ModuleDownloadCallback;
import com.meituan.robust.PatchProxy;
import com.syronix.zpm.bean.ZPMBean;
import com.dradenor.tp.ThreadUtils;

import java.util.List;

import app.config3.ConfigMarker;
import app.config3.ZpmUpdateCallback;

/**
 * 类描述：请求zpm后的回callback
 */
public final class ZpmUpdateHandler implements ZpmUpdateCallback {

    public final RouterController owner;
    public final ModuleDownloadCallback callback;

    public ZpmUpdateHandler(RouterController owner, ModuleDownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void update(ZPMBean zpm, List download) {
        RouterController owner = this.owner;
        ModuleDownloadCallback callback = this.callback;
        if (PatchProxy.proxy(new Object[]{callback, "knowledge_oaid_cert", zpm, download}, owner, RouterController.changeQuickRedirect, false, 41710,
                new Class[]{ConfigMarker.class, String.class, ZPMBean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (zpm != null) {
            // This task runs on the background executor while ModuleLoadTask runs on the UI
            // thread, so the two have no set order relative to each other.
            owner.executor.execute(new com.google.android.exoplayer2.a1_2(1, owner, zpm, download));
        }
        ThreadUtils.runOnUiThread(new ModuleLoadTask(owner, zpm, callback));
    }
}
