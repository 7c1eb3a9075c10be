/*
 * Pull update listener for the composition search list that forwards each pull event to the
 * activity's loadSearchResult.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PullUpdateListener implements ListPullView.ListPullUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionSearchActivity activity;

    public PullUpdateListener(CompositionSearchActivity compositionSearchActivity) {
        this.activity = compositionSearchActivity;
    }

    @Override // com.baidu.homework.common.ui.list.ListPullView.ListPullUpdateListener
    public final void onUpdate(boolean z) {
        // Unless a patch takes over, z becomes loadSearchResult's first argument and the remaining
        // four flags are fixed at false, true, false, false.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 939, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.activity.loadSearchResult(z, false, true, false, false);
        }
    }
}
