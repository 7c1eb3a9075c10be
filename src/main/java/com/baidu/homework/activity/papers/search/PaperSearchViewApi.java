/*
 * Defines the contract between the paper search screen and its presenter. The view receives a
 * presenter and exposes a SearchState snapshot that can be read and replaced. SearchState bundles
 * the query text, hint and result lists, loading flags, filter ids, paging values and saved search
 * records, and copy() builds a new snapshot from an existing one.
 */
package com.baidu.homework.activity.papers.search;

import com.baidu.homework.common.net.model.v1.EvaluationPaperList;

import java.util.List;

/**
 * @description 试卷搜索页View的限定API
 */

public interface PaperSearchViewApi {

    public void setPresenter(PaperSearchPresenter presenter);

    /**
     * Hands the view a complete state object rather than individual field updates.
     */
    public void setState(SearchState searchState);

    public SearchState getState();

    /**
     * Mutable holder with public fields. A new instance starts with null text and lists, false
     * flags, and zero ids and paging values.
     */
    class SearchState {
        public String searchText;
        public List<EvaluationPaperList.ListItem> hintList;
        public List<EvaluationPaperList.ListItem> searchResultList;

        public boolean loading;
        public boolean loadError;
        public int typeId, courseId, gradeId, semesterId;
        public String province;
        public int pn, rn;
        public boolean hasMore;
        public boolean showEmptyView;
        public int softInputState;// 0 keep 1 show 2 hide
        public List<String> searchRecord;

        public SearchState() {
        }

        /**
         * The list fields are assigned by reference, so the copy and its source share the same
         * hint, result and record lists, and changing a list's contents shows in both.
         */
        public SearchState(SearchState other) {
            this.searchText = other.searchText;
            this.hintList = other.hintList;
            this.searchResultList = other.searchResultList;
            this.loading = other.loading;
            this.typeId = other.typeId;
            this.courseId = other.courseId;
            this.gradeId = other.gradeId;
            this.semesterId = other.semesterId;
            this.province = other.province;
            this.pn = other.pn;
            this.rn = other.rn;
            this.hasMore = other.hasMore;
            this.softInputState = other.softInputState;
            this.searchRecord = other.searchRecord;
        }
        /**
         * Lets callers change scalar fields on the new state without touching this one.
         */
        public SearchState copy() {
            return new SearchState(this);
        }

        /**
         * Null fields print as null, and each list is rendered by its own toString.
         */
        @Override
        public String toString() {
            return "State{" +
                    "searchText='" + searchText + '\'' +
                    ", hintList=" + hintList +
                    ", searchResultList=" + searchResultList +
                    ", isLoading=" + loading +
                    ", isLoadError=" + loadError +
                    ", typeId=" + typeId +
                    ", courseId=" + courseId +
                    ", gradeId=" + gradeId +
                    ", semesterId=" + semesterId +
                    ", province='" + province + '\'' +
                    ", pn=" + pn +
                    ", rn=" + rn +
                    ", hasMore=" + hasMore +
                    ", softInputState=" + softInputState +
                    ", searchRecord=" + searchRecord +
                    '}';
        }
    }


}
