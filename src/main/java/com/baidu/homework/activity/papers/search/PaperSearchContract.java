/*
 * Defines the contract between the paper-search view and its presenter, along with the SearchState
 * snapshot they exchange. The view exposes its current state through getState and accepts a
 * replacement through setState. Presenter code reads the state, takes a copy(), edits the copy and
 * passes it back to setState.
 */
package com.baidu.homework.activity.papers.search;

import androidx.appcompat.widget.ToStringCloser;

import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public interface PaperSearchContract {
    SearchState getState();

    void setPresenter(PaperSearchPresenter paperSearchPresenter);

    void setState(SearchState searchState);

    /**
     * Plain mutable holder for everything the search screen renders. Fields are public and are
     * read and written directly by the view and by presenter code.
     */
    final class SearchState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int courseId;
        public int gradeId;
        public List<EvaluationPaperList.ListItem> hintList;
        public boolean hasMore;
        public boolean isLoadError;
        public boolean isLoading;
        public String province;
        public int semesterId;
        public List<String> searchRecord;
        public List<EvaluationPaperList.ListItem> searchResultList;
        public String searchText;
        public boolean showEmptyHint;
        /**
         * One-shot keyboard request. PaperSearchView.setState calls
         * ActivityUtil.hideSoftInputFromWindow for 2 and ActivityUtil.hideSoftInput for 1, then
         * writes 0 back so the request is not repeated.
         */
        public int softInputState;
        public int typeId;
        /**
         * Reset to 0 when the result list asks for a fresh load rather than a next page.
         */
        public int pageNumber;
        /**
         * Passed to ListPullView.prepareLoad on every setState that has search text and no hints.
         */
        public int pageSize;

        public SearchState() {
        }

        /**
         * Used by copy(). The argument is not read.
         */
        public SearchState(int ignored) {
        }

        // isLoadError and showEmptyHint are not carried over to the copy
        public final SearchState copy() {
            // When the Robust PatchProxy reports the call as supported, its result is returned and
            // the body below is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5762, new Class[0], SearchState.class);
            if (proxy.isSupported) {
                return (SearchState) proxy.result;
            }
            SearchState searchState = new SearchState(0);
            searchState.searchText = this.searchText;
            // The list fields are assigned by reference, so the copy and the original share the
            // same hintList, searchResultList and searchRecord objects. Editing one of these lists
            // in place changes both states.
            searchState.hintList = this.hintList;
            searchState.searchResultList = this.searchResultList;
            searchState.isLoading = this.isLoading;
            searchState.typeId = this.typeId;
            searchState.courseId = this.courseId;
            searchState.gradeId = this.gradeId;
            searchState.semesterId = this.semesterId;
            searchState.province = this.province;
            searchState.pageNumber = this.pageNumber;
            searchState.pageSize = this.pageSize;
            searchState.hasMore = this.hasMore;
            searchState.softInputState = this.softInputState;
            searchState.searchRecord = this.searchRecord;
            return searchState;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5763, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // pn and rn in the output are pageNumber and pageSize. searchRecord and the closing
            // brace are appended through ToStringCloser.c.
            return ToStringCloser.c(new StringBuilder("State{searchText='").append(this.searchText).append("', hintList=").append(this.hintList)
                    .append(", searchResultList=").append(this.searchResultList).append(", isLoading=").append(this.isLoading).append(", isLoadError=")
                    .append(this.isLoadError).append(", typeId=").append(this.typeId).append(", courseId=").append(this.courseId).append(", gradeId=")
                    .append(this.gradeId).append(", semesterId=").append(this.semesterId).append(", province='").append(this.province).append("', pn=")
                    .append(this.pageNumber).append(", rn=").append(this.pageSize).append(", hasMore=").append(this.hasMore).append(", softInputState=")
                    .append(this.softInputState).append(", searchRecord="), this.searchRecord, '}');
        }
    }
}
