/*
 * Pull-to-refresh listener for the Chinese composition search screen that forwards each pull event
 * to the activity's loadData.
 */
package com.baidu.homework.activity.composition;

import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLoadCallback implements RecyclerPullView.PullRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionChineseSearchActivity activity;

    public PageLoadCallback(CompositionChineseSearchActivity compositionChineseSearchActivity) {
        this.activity = compositionChineseSearchActivity;
    }

    @Override // com.baidu.homework.common.ui.list.RecyclerPullView.PullRefreshListener
    public final void onRefresh(boolean z) {
        // The flag is boxed as a Byte only for the patch proxy. Without a patch, z becomes
        // loadData's first argument and the other three flags are fixed at false, true, false.
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 679, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.activity.loadData(z, false, true, false);
        }
    }
}
