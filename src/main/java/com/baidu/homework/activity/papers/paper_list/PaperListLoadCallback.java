/*
 * Handles a successful paper-list response for the fragment. It passes the response's province to
 * the fragment callback and replaces or extends the item list depending on refresh. It then
 * advances the paging offset, notifies the adapter and sets the two header texts from list.tips.
 * Finally it shows either the main list or an empty view with a no-match message, and in both
 * cases tells listPullView whether the list is empty and whether the server has more.
 */
package com.baidu.homework.activity.papers.paper_list;

import app.display2.ListStateView;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PaperListLoadCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperGradeFragment fragment;
    public final boolean refresh;

    public PaperListLoadCallback(PaperGradeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5703, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluationPaperList list = (EvaluationPaperList) o;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5702, new Class[]{EvaluationPaperList.class}, Void.TYPE).isSupported) {
            return;
        }
        final PaperGradeFragment fragment = this.fragment;
        BaseSubjectActivity.FragmentCallback provinceListener = fragment.fragmentCallback;
        ArrayList<EvaluationPaperList.ListItem> paperList = fragment.paperItems;
        // The province is passed on before the list is touched, and only when a callback is set.
        if (provinceListener != null) {
            provinceListener.onProvinceLoaded(list.province);
        }
        // A false refresh means a new query, so earlier items are cleared before this page is
        // added; true appends the page.
        if (!refresh) {
            paperList.clear();
        }
        // The offset advances by 20 on every successful response, whatever list.list holds, so a
        // first load and two later pages add 60 in all.
        fragment.offset += 20;
        paperList.addAll(list.list);
        fragment.adapter.notifyDataSetChanged();
        fragment.subtitleView.setText(list.tips.title);
        fragment.selectionView.setText(list.tips.desc);
        // The empty check runs on the merged list, so an empty later page does not bring up the
        // empty view while earlier items are still shown.
        if (paperList.size() == 0) {
            ListStateView.SwitchViewBuilder builder = fragment.stateView.createBuilder();
            // The builder's type, title and description are set and applied before showView, so
            // the empty view shows the no-match text.
            ListStateSwitcher.StateViewType viewType = builder.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
            builder.text = "";
            builder.description = "未匹配到符合条件的试卷内容";
            builder.apply();
            fragment.stateView.showView(viewType);
            fragment.listPullView.refresh(paperList.size() == 0, false, list.hasMore);
            return;
        }
        fragment.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        fragment.listPullView.refresh(paperList.size() == 0, false, list.hasMore);
    }
}
