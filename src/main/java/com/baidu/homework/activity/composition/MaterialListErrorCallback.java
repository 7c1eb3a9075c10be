/*
 * Handles a failed material list request for CompositionMaterialFragmentNew. On an initial load
 * the no-network state view is shown in place of the list. Otherwise the main view is restored,
 * the pull view refresh ends with the items already held, and a toast with a string resource is
 * shown.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class MaterialListErrorCallback extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionMaterialFragmentNew fragment;

    public final boolean isInitialLoad;

    public MaterialListErrorCallback(CompositionMaterialFragmentNew compositionMaterialFragmentNew, boolean z) {
        this.fragment = compositionMaterialFragmentNew;
        this.isInitialLoad = z;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 909, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // The early return keeps the toast and the refresh from running on top of the
            // no-network view.
            if (this.isInitialLoad) {
                this.fragment.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.NO_NETWORK_VIEW);
                return;
            }
            // MAIN_VIEW is shown before refresh, and items is not cleared, so pages loaded earlier
            // stay visible.
            this.fragment.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            this.fragment.pullView.refresh(this.fragment.items.isEmpty(), false, false);
            ToastUtil.showToast(this.fragment.activity, 2131820998);
        }
    }
}
