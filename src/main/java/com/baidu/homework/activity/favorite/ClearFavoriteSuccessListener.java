/*
 * Handles the server reply to a clear-all request. The raw response is cast to Followemptylist. A
 * status of 1 updates the fragment's list and shows a success toast, while any other status shows
 * the same failure text the error listener uses.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Followemptylist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ClearFavoriteSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompositionListFragment fragment;

    public ClearFavoriteSuccessListener(FavoriteCompositionListFragment favoriteCompositionListFragment) {
        this.fragment = favoriteCompositionListFragment;
    }

    // Raw entry point; hands the response to the typed handler below.
    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2869, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the request was made for Followemptylist; any other model type would
        // throw ClassCastException here.
        onResponse((Followemptylist) o);
    }

    public final void onResponse(Followemptylist followemptylist) {
        if (PatchProxy.proxy(new Object[]{followemptylist}, this, changeQuickRedirect, false, 2868, new Class[]{Followemptylist.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only status 1 counts as success; updateList is called before the toast with position 0
        // and true, unlike the single-delete path, which passes its row position and false.
        if (followemptylist.status == 1) {
            this.fragment.updateList(0, true);
            ToastUtil.showToast(this.fragment.getActivity(), 0, "清空成功");
            return;
        }
        ToastUtil.showToast(this.fragment.getActivity(), 0, "清空失败");
    }
}
