/*
 * Handles the reply to a cancel-collection request. State 1 counts as success; anything else,
 * including a null reply, counts as failure. Two independent flags choose whether each outcome
 * shows its own toast, and the result then goes to the ResultCallback as true or false.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_removecollection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CancelCollectionListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Controls the toast on success only.
     */
    public final boolean showToast;
    public final BookCollectionUtil.ResultCallback callback;
    /**
     * Controls the toast on failure, independently of showToast, so either outcome can be shown
     * without the other.
     */
    public final boolean showErrorToast;

    public CancelCollectionListener(boolean z, BookCollectionUtil.ResultCallback resultCallback, boolean z2) {
        this.showToast = z;
        this.callback = resultCallback;
        this.showErrorToast = z2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10299, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Searchv2_searchbook_removecollection searchv2_searchbook_removecollection = (Searchv2_searchbook_removecollection) obj;
        // A second hook takes the already cast reply, so a patch can replace just the result
        // handling.
        if (PatchProxy.proxy(new Object[]{searchv2_searchbook_removecollection}, this, changeQuickRedirect, false, 10298, new Class[]{Searchv2_searchbook_removecollection.class}, Void.TYPE).isSupported) {
            return;
        }
        BookCollectionUtil.ResultCallback resultCallback = this.callback;
        // For example, state 0 or a null reply falls through to the failure branch below.
        if (searchv2_searchbook_removecollection != null && searchv2_searchbook_removecollection.state == 1) {
            if (this.showToast) {
                ToastUtil.showToast("已取消收藏");
            }
            // Returning here stops the failure toast and the false callback from also running.
            resultCallback.onResult(true);
            return;
        }
        if (this.showErrorToast) {
            ToastUtil.showToast("取消收藏失败");
        }
        // The callback is dereferenced without a null check on both paths, so it must be non-null.
        resultCallback.onResult(false);
    }
}
