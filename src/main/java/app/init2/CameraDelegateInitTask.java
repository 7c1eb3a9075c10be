/*
 * Startup task that installs a CameraDelegateImpl as the delegate on the shared
 * CameraDelegateManager instance, unless a Robust patch intercepts run first.
 */
package app.init2;

import app.ranking.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.enter.CameraDelegateManager;

public final class CameraDelegateInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraDelegateInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        // Two patch checks run in turn, and if either reports the call as handled, no delegate is
        // installed.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24727, new Class[0], Void.TYPE).isSupported || PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CameraDelegateManager.Companion.getInstance().setDelegate(new CameraDelegateImpl());
    }
}
