package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.SimpleListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Ends the pull state of the followed-articles list when its request fails.
 */
public final class MaterialFollowErrorCallback extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionMaterialFragment fragment;

    public MaterialFollowErrorCallback(CompositionMaterialFragment compositionMaterialFragment) {
        this.fragment = compositionMaterialFragment;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 892, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            SimpleListFragment simpleListFragment = this.fragment;
            // Passes true as the second argument where the success path passes false. items is
            // not cleared, so pages loaded earlier stay in the list.
            simpleListFragment.listPullView.refresh(simpleListFragment.items.isEmpty(), true, false);
        }
    }
}
