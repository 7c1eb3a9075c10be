/*
 * Network error handler for a favorite request on CompositionDetailActivity. Any NetException,
 * whatever its cause, ends in a short toast on the detail activity saying the favorite failed.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.ErrorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CollectErrorListener extends ErrorListener {

    public final CompositionDetailActivity activity;

    public CollectErrorListener(CompositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // A call that PatchProxy reports handled returns before the toast is shown.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 788, new Class[]{NetException.class}, Void.TYPE).isSupported) return;

        ToastUtil.showToast(activity, 0, "收藏失败");
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
