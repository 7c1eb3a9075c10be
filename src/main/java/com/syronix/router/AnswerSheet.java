package com.syronix.router;

import com.dradenor.base.Promise;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The page router's route table in memory. It is loaded from disk once (RouteLoadThread); readers
 * wait on lock until loaded is set, and promise is fulfilled with the version then in use.
 */
public final class AnswerSheet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Object lock = new Object();
    public final PageRouter pageRouter;
    public boolean loaded;
    public RouteInfo routeInfo;
    public Promise<Integer> promise;

    public AnswerSheet(PageRouter pageRouter) {
        this.pageRouter = pageRouter;
    }

    /** Puts route table info in use (null keeps the one in use). */
    public void update(RouteInfo info) {
        synchronized (lock) {
            if (info != null) {
                routeInfo = info;
            }
            loaded = true;
            lock.notifyAll();
        }
    }
}
