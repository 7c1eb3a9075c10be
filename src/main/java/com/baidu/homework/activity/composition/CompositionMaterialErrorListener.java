/*
 * Network error callback for CompositionMaterialFragment. On a failed request it refreshes the
 * fragment's listPullView, telling it whether items is empty plus two fixed flags (true, false),
 * and leaves any items already loaded in place.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.list.SimpleListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionMaterialErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionMaterialFragment fragment;

    public CompositionMaterialErrorListener(CompositionMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 889, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        SimpleListFragment fragment = this.fragment;
        // An earlier page may already have filled items, so the empty check reflects what was
        // gathered before the failure.
        fragment.listPullView.refresh(fragment.items.isEmpty(), true, false);
    }
}
