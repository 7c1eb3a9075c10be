/*
 * Error callback for PlanReciteWordActivity requests that only closes the activity's loading
 * dialog. The exception is not inspected, so the screen keeps whatever state it had before the
 * request.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Plan调用接口失败
 */
public final class PlanReciteErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final PlanReciteWordActivity activity;

    public PlanReciteErrorListener(PlanReciteWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 14868, new Class[]{NetException.class}, void.class);
        if (proxy.isSupported) {
            return;
        }
        // The null and isShowing checks make this a no-op when no dialog was created or it is
        // already closed.
        if (activity.loadingHelper != null && activity.loadingHelper.isShowing()) {
            activity.loadingHelper.dismissDialog();
        }
    }
}
