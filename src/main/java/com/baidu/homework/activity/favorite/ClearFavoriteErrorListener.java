/*
 * Reports a failed clear-all request to the user: when the network layer delivers a NetException,
 * a short toast is shown on the fragment's host activity and the list keeps its current contents.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ClearFavoriteErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompositionListFragment fragment;

    public ClearFavoriteErrorListener(FavoriteCompositionListFragment favoriteCompositionListFragment) {
        this.fragment = favoriteCompositionListFragment;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // When PatchProxy reports this call as supported through changeQuickRedirect, a
        // replacement has already run and this body is skipped.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2870, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this.fragment.getActivity(), 0, "清空失败");
    }
}
