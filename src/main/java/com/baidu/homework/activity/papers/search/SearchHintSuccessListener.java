/*
 * Handles a successful hint request started by SearchPageLoader. It copies the view state, puts
 * the returned paper list into hintList, clears isLoading and publishes the copy through setState.
 * The reply replaces any earlier hints instead of being appended, and the search results, paging
 * and error flag are left unchanged.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchHintSuccessListener extends NetRequest.ResponseListener<EvaluationPaperList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SearchPageLoader pageLoader;

    public SearchHintSuccessListener(SearchPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    @Override
    public final void onResponse(EvaluationPaperList evaluationPaperList) {
        if (!PatchProxy.proxy(new Object[]{evaluationPaperList}, this, changeQuickRedirect, false, 5782, new Class[]{EvaluationPaperList.class}, Void.TYPE).isSupported) {
            SearchPageLoader searchPageLoader = this.pageLoader;
            PaperSearchContract.SearchState copy = searchPageLoader.presenter.view.getState().copy();
            copy.hintList = evaluationPaperList.list;
            searchPageLoader.presenter.logger.debug("showHint");
            copy.isLoading = false;
            searchPageLoader.presenter.view.setState(copy);
        }
    }
}
