/*
 * Passes the pull view's refresh callback on to CompositionMaterialFragmentNew.loadData, choosing
 * the flag arguments from the callback's boolean.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaterialLoadMoreListener implements RecyclerPullView.PullRefreshListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionMaterialFragmentNew fragment;

    public MaterialLoadMoreListener(CompositionMaterialFragmentNew compositionMaterialFragmentNew) {
        this.fragment = compositionMaterialFragmentNew;
    }

    @Override
    public final void onRefresh(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 906, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            CompositionMaterialFragmentNew compositionMaterialFragmentNew = this.fragment;
            if (z) {
                // When z is true, loadData always receives false, true, false, whatever items
                // holds.
                compositionMaterialFragmentNew.loadData(false, true, false);
            } else if (compositionMaterialFragmentNew.items.size() == 0) {
                compositionMaterialFragmentNew.loadData(true, false, false);
            }
        }
    }
}
