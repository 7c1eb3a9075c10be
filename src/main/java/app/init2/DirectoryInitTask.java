/*
 * Startup task whose only work is calling DirectoryManager.init(), unless a Robust patch handles
 * run instead.
 */
package app.init2;

import app.ranking.BaseTask;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DirectoryInitTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DirectoryInitTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        // A supported patch result skips DirectoryManager.init entirely for this run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DirectoryManager.init();
    }
}
