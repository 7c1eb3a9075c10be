package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Followemptylist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * Handles the reply to clearing every followed item at once.
 */
public final class ClearFollowSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompWriteListFragment fragment;

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2843, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Followemptylist followemptylist = (Followemptylist) obj;
        if (PatchProxy.proxy(new Object[]{followemptylist}, this, changeQuickRedirect, false, 2842, new Class[]{Followemptylist.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompWriteListFragment fragment = this.fragment;
        // Only status 1 counts as success, and only then does the local list change, through
        // updateList with position 0 and the flag set. Any other status keeps the list and
        // shows the failure toast.
        if (followemptylist.status == 1) {
            fragment.updateList(0, true);
            ToastUtil.showToast(fragment.getActivity(), 0, "清空成功");
            return;
        }
        ToastUtil.showToast(fragment.getActivity(), 0, "清空失败");
    }

    public ClearFollowSuccessListener(FavoriteCompWriteListFragment fragment) {
        this.fragment = fragment;
    }
}
