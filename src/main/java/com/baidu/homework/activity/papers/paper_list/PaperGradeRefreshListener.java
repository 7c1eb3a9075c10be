/*
 * Passes a pull-to-update request from the list view to the fragment's loadData, keeping the
 * refresh flag as given. In PaperListLoadCallback a false flag clears the list before new items
 * are added, and a true flag appends to it.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.baidu.homework.common.ui.list.ListPullView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperGradeRefreshListener implements ListPullView.ListPullUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperGradeFragment fragment;

    public PaperGradeRefreshListener(PaperGradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5700, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final PaperGradeFragment fragment = this.fragment;
        fragment.loadData(refresh);
    }
}
