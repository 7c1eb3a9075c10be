/*
 * Reacts to a failed page load for the composition-writing list. It ends the pull view's loading
 * state, shows an error toast and updates the empty-state view, and keeps any items already
 * loaded.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CompWriteListErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2835, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListFragment fragment = this.fragment;
        // The third argument, which the load listener fills with the response's hasMore, is false
        // here, and the items already in dataList stay.
        fragment.pullView.refresh(fragment.dataList.isEmpty(), true, false);
        ToastUtil.showToast(fragment.activity, 2131820998);
        fragment.updateEmptyState();
    }

    public CompWriteListErrorListener(FavoriteCompWriteListFragment fragment) {
        this.fragment = fragment;
    }
}
