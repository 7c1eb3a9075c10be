/*
 * Runs a ranked item with a fixed name and rank 2000, which posts a DeferredActionRunnable, built
 * from this task and the value 6, to ThreadPools.defaultExecutor.
 */
package app.voice.model;

import com.baidu.homework.activity.search.newsearchv3.whole.DeferredActionRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ranking.RankedItem;
import threading.ThreadPools;

public final class SearchPreloadTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchPreloadTask() {
        super("TencentInstanceDelayTask");
        // Unlike the other tasks, the name and rank are fixed here rather than passed in.
        setRank(2000);
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24707, new Class[0], Void.TYPE).isSupported) {
            ThreadPools.defaultExecutor.execute(new DeferredActionRunnable(this, 6));
        }
    }
}
