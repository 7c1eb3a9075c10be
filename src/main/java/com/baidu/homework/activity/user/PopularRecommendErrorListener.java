/*
 * A network error listener for PopularRecommendtionListAdapter that shows the message of the
 * exception's error code as a toast on the adapter's activity.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class PopularRecommendErrorListener extends NetRequest.ErrorListener {
    public final PopularRecommendtionListAdapter adapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PopularRecommendErrorListener(PopularRecommendtionListAdapter popularRecommendtionListAdapter) {
        this.adapter = popularRecommendtionListAdapter;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10750, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        NetException netException = exception;
        // Requires the adapter's activity to be set and the exception to carry an error code.
        ToastUtil.showToast(this.adapter.activity, 0, netException.getErrorCode().message);
    }
}
