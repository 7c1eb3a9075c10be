/*
 * Looks up the BehaviorService implementation through ServiceFactory and starts its upload.
 */
package app.voice.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.router.ServiceFactory;

import app.ranking.RankedItem;
import behavior.BehaviorService;

public final class UploadTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24710, new Class[0], Void.TYPE).isSupported) {
            BehaviorService behaviorService = ServiceFactory.getService(BehaviorService.class);
            // If no implementation is returned, the task does nothing and does not throw.
            if (behaviorService != null) {
                behaviorService.startUpload();
            }
        }
    }

    public UploadTask(String name) {
        super(name);
    }
}
