/*
 * Loads search hints for the text currently in the view. When run, it cancels the presenter's
 * pending request, then requests the first 10 papers at offset 0 using the view state's type,
 * course, grade, semester, text and province, with a null province sent as empty. The new request
 * goes into the presenter's shared request field, so a later search or hint load cancels it. Its
 * outcome goes to SearchHintSuccessListener or SearchHintErrorListener.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchPageLoader implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperSearchPresenter2 presenter;

    public SearchPageLoader(PaperSearchPresenter2 paperSearchPresenter2) {
        this.presenter = paperSearchPresenter2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5781, new Class[0], Void.TYPE).isSupported) {
            PaperSearchPresenter2 paperSearchPresenter2 = this.presenter;
            paperSearchPresenter2.cancelSearch();
            // Read without a copy, because the state is only read here and never edited.
            PaperSearchContract.SearchState state = paperSearchPresenter2.view.getState();
            PaperSearchActivity paperSearchActivity = paperSearchPresenter2.activity;
            int typeId = state.typeId;
            int courseId = state.courseId;
            int gradeId = state.gradeId;
            int semesterId = state.semesterId;
            String searchText = state.searchText;
            String province = state.province;
            paperSearchPresenter2.request = NetRequest.request(paperSearchActivity, EvaluationPaperList.Input.buildInput(typeId, courseId, gradeId, semesterId, searchText, 0, 10, province == null ? "" : province, 0, 0), new SearchHintSuccessListener(this), new SearchHintErrorListener(this));
        }
    }
}
