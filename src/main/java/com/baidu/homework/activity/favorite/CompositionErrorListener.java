/*
 * Handles a failed page load for the favorite compositions list. It resets the custom state text,
 * ends loading on the pull view, shows an error toast and updates the empty state, and keeps the
 * items already loaded.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.ListStateView;
import ui.ToastUtil;

public final class CompositionErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FavoriteCompositionListFragment fragment;

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2861, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteCompositionListFragment fragment = this.fragment;
        // The state view gets the same string resource that CompositionLoadListener applies, so it
        // carries the same text after an error as after a successful load.
        ListStateView.CustomState customState = fragment.pullView.getLayoutSwitchViewUtil().customStateView();
        customState.text = fragment.activity.getResources().getString(2131822510);
        customState.apply();
        fragment.pullView.refresh(fragment.dataList.isEmpty(), true, false);
        ToastUtil.showToast(fragment.activity, 2131820998);
        fragment.updateEmptyState();
    }

    public CompositionErrorListener(FavoriteCompositionListFragment fragment) {
        this.fragment = fragment;
    }
}
