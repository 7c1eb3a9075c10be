/*
 * Startup task whose only work, unless a patch takes over run, is to call
 * SpWaitKillerHelper.hookSpQueueWork with true.
 */
package app.init;

import app.ranking.BaseTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.spwaitkiller.SpWaitKillerHelper;

public final class SpWaitKillerTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpWaitKillerTask(String name) {
        super(name);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpWaitKillerHelper.INSTANCE.hookSpQueueWork(true);
    }
}
