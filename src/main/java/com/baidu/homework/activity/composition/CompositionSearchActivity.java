/*
 * Hosts a composition search screen. The static factories build intents carrying a type, an
 * optional title, a hot-word list and a keyword. onCreate reads these before bindView wires the
 * search bar, the filter view and the pull list to one adapter. Searches flow from the search bar
 * or filter listeners into startSearch and loadSearchResult. loadSearchResult merges the keyword,
 * the tags and a filter item (partly restored from preferences) into a request whose offset moves
 * ten at a time. handleNewData merges each response into resultList, which the adapter shares,
 * then refreshes the list, the filters and the top margin.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ActivityUtil;
import com.baidu.homework.homework.R;
import app.display2.DisplayUtils;
import app.grade.GradeIdHelper;
import app.search.cache2.SearchViewHelper;
import app.stat2.StatisticsLogger;
import stats.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompositionSearchActivity extends CompatTitleActivity {
    public boolean showSearchBar;
    public int inputType;
    public String keyword;
    /**
     * Start index of the last requested page: 0 means the next response replaces the list, and
     * each load-more adds 10.
     */
    public int offset = 0;
    /**
     * Set from onActivityResult; a negative or missing extra keeps the previous value, which
     * starts at 0.
     */
    public int deletePosition = 0;
    public CompositionSearchBar searchBar;
    public CompositionFilterView filterView;
    public ListPullView listPullView;
    public ListView listView;
    /**
     * Cleared by the first startSearch, which also reveals the list; later searches show the
     * loading view instead.
     */
    public boolean firstSearch = true;
    public String title = "";
    /**
     * The same list object is the adapter's items, so changes made in handleNewData appear after
     * notifyDataSetChanged.
     */
    public final ArrayList resultList = new ArrayList();
    public CompositionSearchAdapter adapter;
    /**
     * Only read from the intent for types 10 and 20; otherwise it is still null when handed to the
     * search bar.
     */
    public CompositionKeywdList hotWordList;
    /**
     * Only read for type 20, and passed on as adapter.actionEnabled.
     */
    public boolean showHint = false;

    /**
     * Set from the initial keyword for types 14 and 24, and used as the filter item when none is
     * chosen.
     */
    public String searchTitle;

    /**
     * Delegates with a null hot-word list and showHint false.
     */
    public static Intent createSearchIntent(Context context, int type, String keyword) {
        return createIntentWithSearchBar(context, type, null, keyword, false);
    }

    /**
     * @param type     INPUT_KEY_TYPE
     * @param keyword  keyword to search when activity open
     */
    public static Intent createIntentWithSearchBar(Context context, int type, CompositionKeywdList keywdList, String keyword, boolean showHint) {
        Intent intent = com.google.android.exoplayer2.IntentUtils.b(context, CompositionSearchActivity.class, "INPUT_KEY_SHOW_SEARCH_BAR", true);
        intent.putExtra("INPUT_KEY_TYPE", type);
        // Stored as a Serializable extra; onCreate only reads it back for types 10 and 20.
        intent.putExtra("INPUT_KEY_HOT_WORD_LIST", keywdList);
        // The keyword travels under the search-title key, and onCreate reads it as the initial
        // keyword.
        intent.putExtra("INPUT_KEY_SEARCH_TITLE", keyword);
        intent.putExtra("INPUT_KEY_IS_SHOW_HINT",showHint);
        return intent;
    }

    /**
     * @param type     INPUT_KEY_TYPE
     * @param title    title of search page
     * @param keyword  keyword to search when activity open
     */
    public static Intent createIntentWithoutSearchBar(Context context, int type, String title, String keyword) {
        Intent intent = com.google.android.exoplayer2.w0_2.b(context, CompositionSearchActivity.class, "INPUT_KEY_TYPE", type);
        intent.putExtra("INPUT_KEY_TITLE", title);
        // The explicit false makes onCreate hide the search bar and read INPUT_KEY_TITLE; when
        // absent, onCreate defaults to true.
        intent.putExtra("INPUT_KEY_SHOW_SEARCH_BAR", false);
        intent.putExtra("INPUT_KEY_SEARCH_TITLE", keyword);
        return intent;
    }

    /**
     * Cancel and tab clicks only feed statistics, while choosing an item reruns the search from
     * offset 0.
     */
    public final CompositionFilterView.FilterClickListener chooseListener = new CompositionFilterView.FilterClickListener() {
        public void onChooseClick(boolean isCancel) {

            // Only tab clicks reach the log; a cancel passes true and logs nothing.
            if (!isCancel) {
                StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK", "isCancel", "1", "grade",
                        GradeIdHelper.appendGradeId("", new StringBuilder()));
            }
        }

        @Override
        public void onFilterItemsCancel(boolean isShadowClick) {
            onChooseClick(true);
        }

        @Override
        public void onFilterTabClick() {
            onChooseClick(false);
        }

        @Override
        public void onFilterItemClick() {
            // A chosen filter reloads the results, showing the loading view.
            loadSearchResult(false, true, false, false, false);
        }
    };

    /**
     * Deleting a tag reruns the current keyword, and loadSearchResult then reads the remaining
     * tags back from the bar.
     */
    public final CompositionSearchBar.OnSearchBarActionListener searchBarListener = new CompositionSearchBar.OnSearchBarActionListener() {
        @Override
        public void onStartSearch(String searchKeyWord) {
            startSearch(searchKeyWord);
        }

        @Override
        public void onTagDelete(String tagText) {
            // The remaining tags are searched again.
            startSearch(keyword);
        }

        @Override
        public void onEditTextFocusChange(boolean hasFocus) {
        }
    };

    // Maps the logged-in user's grade id to a grade type
    public final int getGradeType() {
        // Stays 0 when logged out, with no user, with a zero grade id, or with an id outside the
        // three ranges; e.g. gradeId 12 gives 1, 3 gives 2 and 6 gives 3.
        int mGradeType = 0;
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        User mUser = LoginManager.getInstance().getUser();
        if (isLogin && mUser != null && mUser.gradeId != 0) {
            if (mUser.gradeId >= 11
                    && mUser.gradeId <= 16) {
                mGradeType = 1;
            } else if (mUser.gradeId >= 2
                    && mUser.gradeId <= 4) {
                mGradeType = 2;
            } else if (mUser.gradeId >= 5
                    && mUser.gradeId <= 7) {
                mGradeType = 3;
            }
        }
        return mGradeType;
    }

    /**
     * Starts a search; the first search shows the list before loading.
     *
     * @param _keyword search keyword, null is treated as empty
     */
    public final void startSearch(String _keyword) {
        if (TextUtils.isEmpty(_keyword)) {
            _keyword = "";
        }
        this.keyword = _keyword;
        filterView.onSearchStart();
        if (this.firstSearch) {
            this.listPullView.setVisibility(View.VISIBLE);
            this.listPullView.prepareLoad(10);
            this.firstSearch = false;
            // The first search passes isUserClick false, so the loading view is not switched in;
            // later searches show it.
            loadSearchResult(false, false, false, false, false);
        } else {
            loadSearchResult(false, true, false, false, false);
        }
    }

    /**
     * Requests a page of search results.
     *
     * @param isLoadMore   advance the offset by one page instead of starting over
     * @param isUserClick  show the loading view while requesting
     * @param isNoFilter   skip the list animation when the result arrives
     * @param isFromDelete reload the single item at the deleted position
     * @param isTagClick   log the title bar tag click
     */
    public final void loadSearchResult(boolean isLoadMore, boolean isUserClick, boolean isNoFilter, boolean isFromDelete, boolean isTagClick) {
        // The keyboard is hidden on every request, including load-more and delete reloads.
        ActivityUtil.hideSoftInputFromWindow(this);
        if (isUserClick) {
            this.listPullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }

        // A delete reload leaves offset alone so the page position survives; otherwise offset
        // resets to 0 or advances, e.g. 0, 10, 20 over two load-mores.
        if (!isFromDelete) {
            if (!isLoadMore) {
                this.offset = 0;
            } else {
                this.offset += 10;
            }
        }

        // Tags and filters are read fresh on each request, so edits take effect on the next load.
        String tags = searchBar.getCompositionTagsView().getTagsWithoutKeyTag();
        String filterItem = filterView.getFilterItems();
        List<String> filterItemList = filterView.getFilterItemsList();

        // Type 11: an empty filter falls back to the saved entrance-exam item, whose default comes
        // from CompositionSearchPreference; otherwise the first chosen item is saved for next
        // time.
        if (inputType == 11) {
            if (TextUtils.isEmpty(filterItem)) {
                filterItem = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_INITIAL_ENTRANCE_EXAM_FILTER_ITEM);
            } else {
                String initialTag = filterItemList.get(0);
                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_INITIAL_ENTRANCE_EXAM_FILTER_ITEM, initialTag);
            }
        }
        // Types 14 and 24 fall back to the keyword the activity was opened with.
        if ((inputType == 14 || inputType == 24)
                && TextUtils.isEmpty(filterItem)) {
            filterItem = searchTitle;
        }

        // Types 10 and 20 with no filter: a first-time search derives a grade label from
        // getGradeType, and failing that the saved class item applies; e.g. grade type 0 leaves
        // the label null, so the saved item (default empty) is used and filterItem stays empty.
        if (inputType == 10
                || inputType == 20) {

            if (TextUtils.isEmpty(filterItem)) {
                String newComerGrade = null;
                if (PreferenceHelper.getBoolean(CompositionSearchPreference.IS_FIRST_TIME_SEARCH)) {
                    int grade = getGradeType();//年级枚举类型 0全部 1小学 2初中 3高中
                    if (grade == 1) {
                        newComerGrade = "小学";
                    } else if (grade == 2) {
                        newComerGrade = "初中";
                    } else if (grade == 3) {
                        newComerGrade = "高中";
                    }
                }

                // Covers both later searches and grade type 0.
                if (TextUtils.isEmpty(newComerGrade)) {
                    newComerGrade = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_INITIAL_CLASS_FILTER_ITEM);
                }
                if (!TextUtils.isEmpty(newComerGrade)) {
                    filterItem = newComerGrade;//新用户根据年级设置筛选条件
                }

            } else {
                // A chosen filter saves its first item as the class default for later searches.
                String initialTag = filterItemList.get(0);
                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_INITIAL_CLASS_FILTER_ITEM, initialTag);
            }
        }

        // Type 22 logs its own event; other types take the category from the page title, and it
        // stays empty when the title matches none of the three.
        if (isTagClick) {
            if (inputType == 22) {
                StatisticsLogger.logEvent("ENG_COMPOSITION_TITLEBAR_TAG_CLICK",
                        "category", "modelComp",
                        "label", filterItem,
                        "grade",
                        GradeIdHelper.appendGradeId("", new StringBuilder()));
            } else {
                String category = "";
                if (TextUtils.equals("满分作文", this.title)) {
                    category = "perfectComp";
                }
                if (TextUtils.equals("单元作文", this.title)) {
                    category = "unitComp";
                }
                if (TextUtils.equals("热门素材", this.title)) {
                    category = "hotMaterial";
                }
                StatisticsLogger.logEvent("CHE_COMPOSITION_TITLEBAR_TAG_CLICK",
                        "category", category,
                        "label", filterItem,
                        "grade", GradeIdHelper.appendGradeId("", new StringBuilder()));
            }
        }

        CompositionSearchList.Input request;
        // A delete reload asks for one item at deletePosition instead of a page of 10 at offset.
        if (isFromDelete) {
            request = CompositionSearchList.Input.buildInput(1,
                    this.deletePosition, this.keyword, 0, getGradeType(), 0, tags, inputType, filterItem,filterView.getChange());

        } else {
            request = CompositionSearchList.Input.buildInput(10,
                    this.offset, this.keyword, 0, getGradeType(), 0, tags, inputType, filterItem,filterView.getChange());
        }

        // Captured so the error handler can tell whether another request has moved offset since
        // this one was sent.
        final int requestOffset = this.offset;
        NetRequest.request(this, request,
                new NetRequest.ResponseListener<CompositionSearchList>() {
                    @Override
                    public void onResponse(CompositionSearchList compositionSearchList) {
                        handleNewData(compositionSearchList, isLoadMore, isNoFilter, isFromDelete);
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        // A failed load-more gives its page back, so the next load-more asks again.
                        if (isLoadMore && !isFromDelete && offset == requestOffset) {
                            offset -= 10;
                        }
                        try {
                            // The pull view is refreshed with the current emptiness; any exception
                            // it throws is only printed.
                            if (listPullView != null) {
                                listPullView.refresh(resultList.isEmpty(), true, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Offset 0 outside a delete reload marks a fresh search, so the old items are cleared before
     * merging.
     */
    private void handleNewData(final CompositionSearchList compositionSearchList, boolean isLoadMore, boolean isNoFilter, boolean isFromDelete) {
        ArrayList results = this.resultList;
        if (!isFromDelete && this.offset == 0) {
            results.clear();
        }

        // Items are matched by articleId: a match with changed hasFavor is swapped in place, any
        // other match is kept, and only unmatched items are appended, so overlapping pages and
        // delete reloads add no duplicates.
        for (CompositionSearchList.ListItem newItem : compositionSearchList.list) {
            if (newItem != null) {
                int size = results.size();
                int index = 0;
                boolean found = false;

                // an item already listed is replaced only when its favour state changed
                while (index < size) {
                    Object item = results.get(index);
                    ++index;
                    CompositionSearchList.ListItem searchItem = (CompositionSearchList.ListItem) item;
                    if (searchItem != null && newItem.articleId.equals(searchItem.articleId)) {
                        if (newItem.hasFavor != searchItem.hasFavor) {
                            // replaceAll swaps every occurrence equal to the old item and keeps
                            // its position.
                            Collections.replaceAll(results, searchItem, newItem);
                            found = true;
                            break;
                        }

                        found = true;
                    }
                }

                if (!found) {
                    results.add(newItem);
                }
            }
        }

        this.adapter.keyword = this.keyword;
        this.adapter.items = this.resultList;
        this.adapter.notifyDataSetChanged();
        // After a fresh search the list returns to the top; the selection is posted with a 100 ms
        // delay rather than set directly.
        if (this.offset == 0) {
            this.listView.clearFocus();
            this.listView.postDelayed(() -> CompositionSearchActivity.this.listView.setSelection(0),
                    100L);
        }
        ArrayList currentList = this.resultList;
        boolean isEmpty = false;
        if (currentList.isEmpty()) {
            isEmpty = true;
        }
        // The response's hasMore is passed on with whether the list is now empty.
        this.listPullView.refresh(isEmpty, false, compositionSearchList.hasMore);
        // The enter animation plays only for a fresh, filtered, non-empty result; load-more and
        // delete reloads pass flags that skip it.
        if (!isLoadMore && !isNoFilter && this.resultList != null && this.resultList.size() > 0) {
            this.listView.startAnimation(AnimationUtils.loadAnimation(this, com.baidu.homework.homework.R.anim.listview_in));
        }
        this.filterView.setData(compositionSearchList);
        if (inputType == 10
                || inputType == 20) {
            // On the first search of types 10 and 20, the class tab is clicked if the first
            // filter's chosen candidate is "全部"; the flag is then cleared and that candidate
            // saved, so later searches start from it.
            if (PreferenceHelper.getBoolean(CompositionSearchPreference.IS_FIRST_TIME_SEARCH) && compositionSearchList.filter.size() > 0) {
                if (compositionSearchList.filter.get(0).candidates.get(compositionSearchList.filter.get(0).choice).equals("全部")) {
                    filterView.performClickClassTab();
                }
                PreferenceHelper.setBoolean(CompositionSearchPreference.IS_FIRST_TIME_SEARCH, false);
                PreferenceHelper.setString(CompositionSearchPreference.SEARCH_INITIAL_CLASS_FILTER_ITEM, compositionSearchList.filter.get(0).candidates.get(compositionSearchList.filter.get(0).choice));
            }
        }
        this.updateListMargin(compositionSearchList);
    }

    /**
     * Leaves room above the list for the filter bar when it is shown.
     *
     * @param compositionSearchList search result holding the filters
     */
    private void updateListMargin(final CompositionSearchList compositionSearchList) {
        RelativeLayout.LayoutParams listPullViewParams = (RelativeLayout.LayoutParams) this.listPullView.getLayoutParams();
        int pMarginDp = 0;
        List<CompositionSearchList.FilterItem> filters = compositionSearchList.filter;
        // The margin is 40 dp in pixels when filters exist, unless there is exactly one filter and
        // the search bar is hidden; e.g. one filter with the bar shown still gets the margin.
        if (filters != null && !filters.isEmpty() && (compositionSearchList.filter.size() != 1 || showSearchBar)) {
            pMarginDp = DisplayUtils.dpToPx(40.0f);
        }
        // The list is laid out again only when the margin actually changes.
        if (listPullViewParams.topMargin != pMarginDp) {
            listPullViewParams.topMargin = pMarginDp;
            this.listPullView.requestLayout();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before setContentView and bindView, since bindView configures the
        // adapter and the search bar from these fields.
        Intent intent = this.getIntent();
        this.showSearchBar = intent.getBooleanExtra("INPUT_KEY_SHOW_SEARCH_BAR", true);
        this.inputType = intent.getIntExtra("INPUT_KEY_TYPE", 0);
        String initialKeyword = intent.getStringExtra("INPUT_KEY_SEARCH_TITLE");
        // The title is read only when the bar is hidden; otherwise it stays empty.
        if (!this.showSearchBar) {
            this.title = intent.getStringExtra("INPUT_KEY_TITLE");
        }
        if (inputType == 10
                || inputType == 20) {
            this.hotWordList = (CompositionKeywdList) intent.getSerializableExtra("INPUT_KEY_HOT_WORD_LIST");
        }
        if(inputType == 20){
            this.showHint = intent.getBooleanExtra("INPUT_KEY_IS_SHOW_HINT", false);
        }
        this.fromWeb = getIntent().getBooleanExtra("INPUT_FROM_WEB", false);
        this.setContentView(R.layout.activity_composition_search);
        this.setSwapBackEnabled(true);
        this.bindView();
        // Types 10 and 20 start from the search bar, showing history and hot words for an empty
        // keyword and otherwise searching it; all other types search at once with an empty
        // keyword.
        if (inputType == 10 || inputType == 20) {
            if (TextUtils.isEmpty(initialKeyword)) {
                searchBar.showHistoryAndHotWordWhenInit();
            } else {
                searchBar.doSearch(initialKeyword);
            }
        } else {
            if (inputType == 14 || inputType == 24) {
                // Must be set before startSearch, so that loadSearchResult can fall back to it.
                this.searchTitle = initialKeyword;
            }
            startSearch("");
        }
        SearchViewHelper.bindEnterKeyToButton(searchBar.getSearchEditTextView(), searchBar.getSearchButton());
    }

    private void bindView() {
        listPullView = this.findViewById(R.id.composition_search_list);
        searchBar = this.findViewById(R.id.composition_header_search_bar);
        searchBar.setSearchView(getTitleBar().setSearchView());
        filterView = this.findViewById(R.id.composition_filter_view);
        // 默认不开启下拉刷新
        listPullView.setCanPullDown(false);
        listPullView.setOnUpdateListener(new PullUpdateListener(this));
        listView = listPullView.getListView();
        adapter = new CompositionSearchAdapter(this, R.layout.item_composition_search);
        adapter.showTags = true;
        adapter.activity = this;
        adapter.items = resultList;
        // Types 20 and above put the adapter in English mode; showTags is finally decided by the
        // visibility branch below.
        adapter.englishMode = inputType >= 20;
        adapter.searchType = inputType;
        adapter.actionEnabled = showHint;
        listView.setAdapter(adapter);
        if (!showSearchBar) {
            searchBar.setVisibility(View.GONE);
            setTitleVisible(false);
            adapter.showTags = false;
        } else {
            searchBar.setVisibility(View.VISIBLE);
            setTitleVisible(true);
            searchBar.setOnSearchBarActionListener(searchBarListener);
            adapter.showTags = true;
            searchBar.setIsSearchEnglish(inputType == 20);
            searchBar.setHotWord(hotWordList);
            searchBar.setIsFromWeb(fromWeb);
        }
        // The filter view shows the title only when there is no search bar.
        filterView.setShowTitle(!showSearchBar, this.title);
        filterView.setChooseClickListener(chooseListener);
        filterView.notifySkinChange();
    }

    public boolean fromWeb;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data triggers a reload, even when no position came back.
        if (data != null) {
            int tmpPosition = data.getIntExtra("deletePosition", -1);
            if (tmpPosition >= 0) {
                this.deletePosition = tmpPosition;
            }

            // Passed as a load-more from delete with no loading view and no animation;
            // isFromDelete keeps offset unchanged.
            loadSearchResult(true, false, true,true,false);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ActivityUtil.hideSoftInputFromWindow(this);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the topmost open layer in order: suggestions, then history and hot words,
        // then the filter panel, then the activity; every back press is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchBar.isSearchListViewShow()) {
                    searchBar.hideSearchSuggestionList();
                } else if (searchBar.isSearchHistoryAndHotWordShow()) {
                    searchBar.hideSearchHistoryAndHotWord();
                } else if (filterView.isShow()) {
                    filterView.dismiss();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
