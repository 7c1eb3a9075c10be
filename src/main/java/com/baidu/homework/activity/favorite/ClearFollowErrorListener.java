/*
 * Handles a failed clear-all request for the composition-writing favorites by showing a failure
 * toast on the fragment's activity, and leaves the local list as it was.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ClearFollowErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;

    @Override
    public final void onErrorResponse(NetException netException) {
        // When a Robust patch is installed for this method id, the patch runs instead and the
        // toast is skipped.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2844, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this.fragment.getActivity(), 0, "清空失败");
    }

    public ClearFollowErrorListener(FavoriteCompWriteListFragment fragment) {
        this.fragment = fragment;
    }
}
