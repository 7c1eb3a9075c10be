/*
 * Exposes an AnswerSheet's Promise through the Callable interface. The promise is stored on the
 * AnswerSheet itself and created on first request. As a result, getPromise and call, on this
 * wrapper or any other wrapper of the same sheet, return one shared instance.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.Promise;

import java.util.concurrent.Callable;

public final class RoutePromiseCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnswerSheet task;

    public RoutePromiseCallable(AnswerSheet answerSheet) {
        this.task = answerSheet;
    }

    public Promise<Integer> getPromise() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41226, new Class[0], Promise.class);
        if (proxy.isSupported) {
            return (Promise) proxy.result;
        }
        AnswerSheet answerSheet = this.task;
        // The first caller stores a new Promise on the sheet. Later callers find it set and get
        // that same object.
        if (answerSheet.promise == null) {
            answerSheet.promise = new Promise<>();
        }
        return this.task.promise;
    }

    @Override
    public Object call() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41227, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Callers of call() receive the Promise object itself, not an Integer value.
        return getPromise();
    }
}
