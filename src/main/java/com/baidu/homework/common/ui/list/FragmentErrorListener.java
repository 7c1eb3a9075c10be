/*
 * Handles a failed list request by asking the fragment's pull-list view to refresh, telling it
 * whether the fragment currently holds no items.
 */
package com.baidu.homework.common.ui.list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SimpleNetListFragment fragment;

    public FragmentErrorListener(SimpleNetListFragment simpleNetListFragment) {
        this.fragment = simpleNetListFragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        // When PatchProxy reports the call as handled by an installed patch, the body here is
        // skipped.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 19864, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleListFragment simpleListFragment = this.fragment;
        // The first argument is true only when items is empty, so an error on an empty list is
        // reported differently from one on a filled list.
        simpleListFragment.listPullView.refresh(simpleListFragment.items.isEmpty(), true, false);
    }
}
