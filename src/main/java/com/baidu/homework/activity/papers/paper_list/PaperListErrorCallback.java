/*
 * Handles a failed paper-list request for the fragment. For a fresh load (refresh false) it
 * empties the fragment's item list; for a later page it keeps the items already loaded. It then
 * calls listPullView.refresh with whether the list is now empty, followed by true and false.
 */
package com.baidu.homework.activity.papers.paper_list;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PaperListErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperGradeFragment fragment;
    public final boolean refresh;

    public PaperListErrorCallback(PaperGradeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        final PaperGradeFragment fragment = this.fragment;
        ArrayList<EvaluationPaperList.ListItem> paperList = fragment.paperItems;
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5704, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh load drops the items from the earlier query so they are not shown under the new
        // conditions. A failed later page leaves the loaded items visible.
        if (!refresh) {
            paperList.clear();
        }
        fragment.listPullView.refresh(paperList.size() == 0, true, false);
    }
}
