/*
 * Runs a search screen for compositions and Q&A picks. Intent extras choose the search type and
 * whether a search starts at once. The search bar and filter popup feed keyword, tag, word-count
 * and province values into loadData. handleSearchResult then rebuilds the shared listItems and
 * sectionItems lists that back the adapter. Paging is tracked by offset in steps of 10: it is
 * reset to 0 for a fresh search and rolled back when a next-page request fails. Results from
 * opened pages come back through onActivityResult, which either flips one row's favourite flag or
 * swaps in the composition rows handed back. Almost every method first calls PatchProxy.proxy and,
 * when that reports the call as supported, returns at once, using its result where the method has
 * one.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;

import address.AddressHelper;
import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.grade.GradeIdHelper;
import app.search.cache2.SearchViewHelper;
import app.stat2.StatisticsLogger;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.favorite.FavoriteListState;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 语文中心结果页
 */
public class CompositionChineseSearchActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Equals 32767 + 32768 = 65535. It is the initial maxWordCount, and it replaces a confirmed
     * maximum of exactly 1200 in the range listener.
     */
    public static final int MAX_WORD_COUNT = Short.MAX_VALUE + Math.abs(Short.MIN_VALUE);
    /**
     * Cleared by the first searchByKeyword call, so only that call uses pullView.prepareLoad and
     * skips the loading view; every later search shows the loading view.
     */
    public boolean firstLoad = true;
    /**
     * 列表分页
     */
    public int offset = 0;
    /**
     * Replaced in onCreate by INPUT_KEY_TYPE, which defaults to 0 there. Types 10, 11, 13 and 16
     * start through the search bar; any other type searches at once with an empty keyword.
     */
    public int searchType = 10;
    /**
     * 标题上下滑动跟随
     */
    public AppBarLayout appBarLayout;
    /**
     * 筛选栏
     */
    public CompositionChMidUnitFilterView filterView;
    /**
     * 分页
     */
    public HomeworkRecyclerPullView pullView;
    /**
     * 列表视图
     */
    public CustomRecyclerView recyclerView;
    public VerticalLayoutManager layoutManager;
    /**
     * The three fixed summary entries filled by handleItemShow; server entries beyond the third
     * are not shown.
     */
    public View[] itemShowViews;

    /**
     * 列表适配器
     */
    public SearchChineseListAdapter adapter;
    /**
     * 需要显示的列表项
     */
    public final ArrayList<ListItem> listItems = new ArrayList<>();
    /**
     * One header descriptor is appended for each row appended to listItems in handleSearchResult,
     * and both lists are cleared together when a page with offset 0 arrives.
     */
    public final ArrayList<CompositionItem> sectionItems = new ArrayList<>();

    //字数筛选
    public int minWordCount = 0;
    /**
     * Sent with minWordCount in every request; changed only by a confirmed range in the word-count
     * popup.
     */
    public int maxWordCount = MAX_WORD_COUNT;

    /**
     * Set by searchByKeyword, where null or empty becomes "", so it is non-null once a search has
     * run; it is also copied into the adapter and the saved list state.
     */
    public String searchKeyword;
    // 上次执行的刷新列表操作标记
    public boolean isLastQuestion = false;
    /**
     * Read from INPUT_KEY_IS_SHOW_HISTORY with default true; false turns off the search bar's
     * suggestion history and skips handleItemShow after each result.
     */
    public boolean showHistory = true;

    public CompositionChineseSearchBar searchBar;

    /**
     * Set only by LoadAddressTask when the loaded address has at least one province; until then
     * the location filter popup is given null.
     */
    public Address address;
    public LinearLayout itemShowLayout;
    /**
     * Created on the first result and refreshed after every result, then given to the adapter as
     * its favoriteState.
     */
    public FavoriteListState searchStateInfo;

    /**
     * Kept so loadAddress can cancel a task still running before starting a new one.
     */
    public LoadAddressTask loadAddressTask;
    public CompositionFilterPopup filterManager;
    /**
     * Index of the row whose article matches the one handed back in listStateChange; it keeps its
     * previous value when no row matches.
     */
    public int targetPosition = 0;
    /**
     * Only read from the intent for type 10, then passed to the search bar in initViews.
     */
    public CompositionKeywdList hotWordList;
    public boolean fromWeb;
    /**
     * When true, question headers take questionList.flowTitle if it is non-empty; otherwise they
     * use the composition_qa_selections string.
     */
    public boolean useFlowTitle;

    /**
     * Steps run in a required order. Intent extras are read first because initViews hands
     * hotWordList, fromWeb and searchType to the search bar. setContentView must come before
     * initViews looks up views. The filter view is attached only after initViews has found it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 660, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        searchType = intent.getIntExtra("INPUT_KEY_TYPE", 0);

        showHistory = intent.getBooleanExtra("INPUT_KEY_IS_SHOW_HISTORY", true);
        String searchTitle = intent.getStringExtra("INPUT_KEY_SEARCH_TITLE");

        useFlowTitle = CircleRequestParams.isZuowenPgcEnabled();

        if (searchType == 10) {
            hotWordList = (CompositionKeywdList) intent.getSerializableExtra("INPUT_KEY_HOT_WORD_LIST");
        }
        fromWeb = getIntent().getBooleanExtra("INPUT_FROM_WEB", false);

        setContentView(R.layout.activity_composition_chinese_search);

        // Started before the views are built, so the address can arrive before the user first
        // opens the location filter.
        loadAddress();
        filterManager = new CompositionFilterPopup(this);
        setTitleVisible(false);
        setSwapBackEnabled(true);
        initViews();
        filterManager.rangeFilterListener = rangeFilterListener;
        filterManager.setFilterView(filterView);
        // Must follow initViews, because searchBar is only assigned there.
        if (!showHistory) {
            searchBar.setShowSugHistory(false);
        }

        // For example, type 11 with a title "x" calls searchBar.doSearch("x"), type 11 without a
        // title only shows history and hot words, and type 0 calls searchByKeyword("") right away.
        if (searchType == 10 || searchType == 11 || searchType == 13 || searchType == 16) {
            if (TextUtils.isEmpty(searchTitle)) {
                searchBar.showHistoryAndHotWordWhenInit();
            } else {
                searchBar.doSearch(searchTitle);
            }
        } else {
            searchByKeyword("");
        }
    }

    /**
     * 加载位置
     */
    private void loadAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 672, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // Cancelling the earlier task means its onPostExecute returns early, so only the newest
        // task can set address.
        if (loadAddressTask != null) {
            loadAddressTask.cancel(true);
        }
        loadAddressTask = new LoadAddressTask();
        loadAddressTask.execute();
    }

    /**
     * Back closes the topmost layer first: the suggestion list, then history and hot words, then
     * the filter popup together with the filter bar. It finishes the page only when none of these
     * is open. The back key is always consumed; other keys get the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 661, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (searchBar.isSearchListViewShow()) {
                    searchBar.hideSearchSuggestionList();
                } else if (searchBar.isSearchHistoryAndHotWordShow()) {
                    searchBar.hideSearchHistoryAndHotWord();
                } else if (filterManager.isPopupShowing()) {
                    filterManager.dismiss();
                    filterView.dismiss(false);
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Called once from onCreate after setContentView; every view field used elsewhere in this
     * class is assigned here.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 662, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        CoordinatorLayout coordinatorLayout = findViewById(R.id.root_layout);
        appBarLayout = findViewById(R.id.appbar);
        filterView = findViewById(R.id.filter_view);
        LinearLayout headerLayout = findViewById(R.id.composition_header_view);
        pullView = findViewById(R.id.search_recycler_pull_view);
        searchBar = findViewById(R.id.composition_search_bar_view);
        itemShowLayout = findViewById(R.id.composition_item_show_layout);
        itemShowViews = new View[3];
        itemShowViews[0] = findViewById(R.id.composition_item_show_01);
        itemShowViews[1] = findViewById(R.id.composition_item_show_02);
        itemShowViews[2] = findViewById(R.id.composition_item_show_03);

        // The cast requires the app bar's layout params to carry an AppBarLayout.Behavior.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new DialogCallback());

        // Text shown in the list footer when no further page is available.
        pullView.setFootViewNoMoreHint("木有更多了唉~");
        recyclerView = pullView.getRecyclerView();
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new VerticalLayoutManager(this, 1, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //section
        initRecyclerViewSection();

        //add footview
        View divider = new View(this);
        // A 5 dp white spacer is added as the last footer under the list.
        divider.setMinimumHeight(DisplayUtils.dpToPx(5.0F));
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));
        recyclerView.addFooterView(divider);


        adapter = new SearchChineseListAdapter();
        // Starts empty; handleSearchResult and listStateChange pass listItems through setItems.
        adapter.items = new ArrayList<>();
        adapter.showTags = true;
        adapter.fromSource = 10;
        adapter.tabName = "";
        adapter.queryText = "";
        adapter.channel = "";
        // Stays -1 until the first result sets it to the number of questions the server returned.
        adapter.viewCount = -1;
        adapter.activity = this;
        adapter.inflater = LayoutInflater.from(this);
        // Overrides the 10 set above, so the adapter's source always ends up equal to the page's
        // search type.
        adapter.fromSource = searchType;
        recyclerView.setAdapter(adapter);

        // Refresh by pulling down is off; next pages are requested through PageLoadCallback.
        pullView.setCanPullDown(false);
        pullView.setOnUpdateListener(new PageLoadCallback(this));

        searchBar.setVisibility(View.VISIBLE);
        searchBar.setOnSearchBarActionListener(searchBarListener);
        //设置要显示语文小组件
        adapter.showTags = true;
        searchBar.setIsSearchEnglish(false);
        searchBar.setHotWord(hotWordList);
        searchBar.setIsFromWeb(fromWeb);
        searchBar.setMold(searchType);
        //初始化筛选bar点击事件
        filterView.setChooseClickListener(filterSelectListener);
        // Pressing enter in the search field triggers the search button.
        SearchViewHelper.bindEnterKeyToButton(searchBar.getSearchEditTextView(), searchBar.getSearchButton());
    }

    /**
     * 初始化分组
     */
    private void initRecyclerViewSection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 663, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        SectionDecoration.SectionDecorationFactory builder = SectionDecoration.SectionDecorationFactory.create(new RetryClickListener(this));
        int sectionHeight;
        // Section headers are 50 dp high, and the decoration is added before the adapter is set in
        // initViews.
        sectionHeight = DisplayUtils.dpToPx(50.0F);
        SectionDecoration decoration = builder.decoration;
        decoration.headerHeight = sectionHeight;

        recyclerView.addItemDecoration(decoration);
    }


    /**
     * position must be a valid index into listItems. Question and composition rows get the new
     * flag, and rows with other data are left unchanged. The caller must notify the adapter
     * afterwards.
     */
    public final void updateHasFavor(int position, int hasFavor) {
        if (PatchProxy.proxy(new Object[]{position, hasFavor}, this, changeQuickRedirect, false, 671, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }

        Object object = listItems.get(position).data;
        if (object instanceof CompositonSearch.QuestionList.QuestionsItem) {
            ((CompositonSearch.QuestionList.QuestionsItem) object).hasFavor = hasFavor;
        } else if (object instanceof CompositonSearch.CompositionList.CompositionsItem) {
            ((CompositonSearch.CompositionList.CompositionsItem) object).hasFavor = hasFavor;
        }
    }

    /**
     * The tag on each summary view is the ItemShowItem set in handleItemShow. Item type 1 opens
     * tab 13, 2 opens tab 11, 3 opens tab 16, and any other type falls back to 13.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 678, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            CompositonSearch.CommonShow.ItemShowItem showItem = (CompositonSearch.CommonShow.ItemShowItem) v.getTag();
            int type = showItem.itemType;
            int tabType = 13;
            if (type == 1) {
                tabType = 13;
            } else if (type == 2) {
                tabType = 11;
            } else if (type == 3) {
                tabType = 16;
            }
            CompositionChineseSearchActivity.this.startActivity(CompChMidColUnitActivity.createIntentWithoutSearchBar(
                    CompositionChineseSearchActivity.this,
                    tabType));
        }
    };

    public final CompositionFilterPopup.RangeFilterListener rangeFilterListener = new CompositionFilterPopup.RangeFilterListener() {

        @Override
        public void onRangeConfirmed(int minCount, int maxCount, boolean change) {
            if (PatchProxy.proxy(new Object[]{new Byte(change ? (byte) 1 : (byte) 0), new Integer(minCount), new Integer(maxCount)}, this, changeQuickRedirect, false, 689, new Class[]{boolean.class, int.class, int.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            // Logged with isCancel "1" on every confirm, even when the range did not change.
            StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK",
                    "isCancel",
                    "1",
                    "grade",
                    GradeIdHelper.appendGradeId("", new StringBuilder()));
            // Only a changed range reloads. For example, confirming 300–1200 stores minWordCount
            // 300 and maxWordCount 65535, while 300–800 stores 800. The reload resets to the first
            // page and shows the loading view.
            if (change) {
                maxCount = (maxCount == 1200) ? MAX_WORD_COUNT : maxCount;
                maxWordCount = maxCount;
                minWordCount = minCount;
                loadData(false, true, false, false);
            }
        }

        @Override
        public void onReset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 688, new Class[0], Void.TYPE)
                    .isSupported) {
                return;
            }
            // Resets the filter bar, then reloads from the first page with needLog true, so the
            // current filter text is reported.
            filterView.onSearchStart();
            loadData(false, true, false, true);
        }
    };

    /**
     * 筛选选择
     */
    public final CompositionChMidUnitFilterView.FilterClickListener filterSelectListener = new CompositionChMidUnitFilterView.FilterClickListener() {
        @Override
        public void onFilterSelected(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 687, new Class[]{View.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            // The keyboard is closed and focus cleared before any popup opens.
            searchBar.hideInputMethodAndClearFocus();
            CompositonSearch.CommonShow.CommonFilterItem commonFilterItem =
                    (CompositonSearch.CommonShow.CommonFilterItem) view.getTag();
            // A view without a CommonFilterItem tag opens no popup, but the click is still logged
            // below.
            if (commonFilterItem != null) {
                String name = commonFilterItem.name;
                if (TextUtils.equals(name, "location")) {
                    dispatchFilterClick(CompositionChineseSearchActivity.this, address, 1, view);
                } else if (TextUtils.equals(name, "wordCount")) {
                    // The current bounds travel on the view's tags so the word-count popup can
                    // start from them.
                    view.setTag(R.id.min_word_count, minWordCount);
                    view.setTag(R.id.max_word_count, maxWordCount);
                    dispatchFilterClick(CompositionChineseSearchActivity.this, commonFilterItem, 3, view);
                } else {
                    dispatchFilterClick(CompositionChineseSearchActivity.this, commonFilterItem, 2, view);
                }
            }
            StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK",
                    "isCancel",
                    "0",
                    "grade",
                    GradeIdHelper.appendGradeId("", new StringBuilder()));
        }
    };

    /**
     * 点击筛选控件，展示对应窗口
     * @param activity 当前页面
     * @param data 界面展示需要的数据
     * @param type 界面类型
     * @param view 点击控件
     */
    public static void dispatchFilterClick(CompositionChineseSearchActivity activity, Object data, int type, View view) {
        // Static, so the popup is reached through the passed activity. The type is 1 for location,
        // 3 for word count and 2 for any other filter, as chosen in onFilterSelected.
        if (PatchProxy.proxy(new Object[]{data, type, view}, activity, changeQuickRedirect, false, 668, new Class[]{Object.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.filterManager.showPopup(view, type, data);
    }

    public final CompositionChineseSearchBar.SearchBarActionListener searchBarListener = new CompositionChineseSearchBar.SearchBarActionListener() {
        @Override
        public void onFocus(boolean isFocus) {
            // The bar is brought fully into view while it is being typed in.
            if (isFocus) {
                appBarLayout.setExpanded(true);
            }
        }

        @Override
        public void onSearchSubmitted(String keyword) {
            // Each submitted keyword starts a fresh first-page search.
            searchByKeyword(keyword);
        }

        @Override
        public void onSearchTagRemove(String keyword) {
            // The results are fetched again without the removed tag.
            searchByKeyword(searchKeyword);
        }
    };

    /**
     * Returns the popup's filter text. It also builds a list of only the selected values: for the
     * tab being edited it uses selectedCandidateIndex when that is not -1 and in range, and for
     * every other item its saved choice. For example, with items A, B, C, tab 1 selected and
     * candidate 2, the list holds A's chosen value, B's candidate 2 and C's chosen value. This
     * list is used only for the stored preference below.
     */
    @Nullable
    public final String getFilterTagNames(boolean isSearch) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(isSearch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 667, new Class[]{boolean.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String filterTagNamesStr = filterManager.getFilterText();
        // 取出筛选项中选中的候选值，不带标签名
        List<String> filterTagNamesNoLabel;
        // When PatchProxy supplies a list for the popup, that list is used instead of the loop.
        PatchProxyResult popupResult = PatchProxy.proxy(new Object[0], filterManager, CompositionFilterPopup.changeQuickRedirect, false, 631, new Class[0], List.class);
        if (popupResult.isSupported) {
            filterTagNamesNoLabel = (List<String>) popupResult.result;
        } else if (filterManager.filterItems == null) {
            filterTagNamesNoLabel = null;
        } else {
            filterTagNamesNoLabel = new ArrayList<>(filterManager.filterItems.size());
            for (int i = 0; i < filterManager.filterItems.size(); i++) {
                CompositonSearch.CommonShow.CommonFilterItem item = filterManager.filterItems.get(i);
                if (i == filterManager.selectedTabIndex) {
                    int candidateIndex = filterManager.selectedCandidateIndex;
                    if (candidateIndex != -1 && candidateIndex < item.candidates.size() && item.candidates.size() > 0) {
                        filterTagNamesNoLabel.add((String) item.candidates.get(filterManager.selectedCandidateIndex));
                    }
                } else if (item.candidates.size() > 0 && item.choice < item.candidates.size()) {
                    filterTagNamesNoLabel.add((String) item.candidates.get(item.choice));
                }
            }
        }
        // For type 10 with a non-empty filter text, the first selected value is saved as the
        // initial class filter.
        if (searchType == 10 && !TextUtils.isEmpty(filterTagNamesStr)) {
            String claas = filterTagNamesNoLabel.get(0);
            PreferenceHelper.setString(CompositionSearchPreference.SEARCH_INITIAL_CLASS_FILTER_ITEM, claas);
        }
        // Only calls that start a search report the filter; the call from handleSearchResult
        // passes false.
        if (isSearch) {
            CompositionUtils.reportSearchFilter(searchType, filterTagNamesStr);
        }
        return filterTagNamesStr;
    }


    public final void searchByKeyword(String searchKeyword) {
        if (PatchProxy.proxy(new Object[]{searchKeyword}, this, changeQuickRedirect, false, 669, new Class[]{String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Null and empty keywords both become "", so the request and the adapter never receive
        // null from here.
        if (TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = "";
        }
        this.searchKeyword = searchKeyword;
        filterView.onSearchStart();
        // The first search prepares the pull view for pages of 10 and loads without the loading
        // view; later searches show the loading view.
        if (firstLoad) {
            pullView.prepareLoad(10);
            firstLoad = false;
            loadData(false, false, false, false);
        } else {
            loadData(false, true, false, false);
        }
    }

    /**
     * @param loadMore 是否加载下一页
     * @param showLoadingView 是否显示加载中视图
     */
    public final void loadData(boolean loadMore, boolean showLoadingView, boolean oldFilter, boolean needLog) {
        // Builds one request from the keyword, the search bar's tags, the word range, the filter
        // text, the selected tab and the province JSON. The response goes to handleSearchResult;
        // errors only refresh the pull view. oldFilter is passed through to decide the fade-in
        // animation, and needLog to decide reporting.
        if (PatchProxy.proxy(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), new Byte(showLoadingView ? (byte) 1 : (byte) 0), new Byte(oldFilter ? (byte) 1 : (byte) 0), new Byte(needLog ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 664, new Class[]{boolean.class, boolean.class, boolean.class, boolean.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        ActivityUtils.hideSoftInputFromWindow(this);
        if (showLoadingView) {
            pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.ViewType.LOADING_VIEW);
        }
        // For example, offsets run 0, 10, 20 as pages load, and any call that is not loadMore
        // returns to 0.
        if (!loadMore) {
            offset = 0;
        } else {
            offset += 10;
        }
        String compositionTags = searchBar.getCompositionTagsView().getTagsWithoutKeyTag();
        String filterTagsStr = getFilterTagNames(needLog);
        final String province = filterManager.getProvinceJson();
        CompositonSearch.Input param = CompositonSearch.Input.buildInput(10,
                offset,
                searchKeyword,
                0, CompositionUtils.getDefaultStage(),
                minWordCount,
                maxWordCount, compositionTags, searchType,
                filterTagsStr,
                filterManager.selectedTabIndex,
                3,
                province);

        NetRequest.request(this, param, new NetRequest.ResponseListener<CompositonSearch>() {
            @Override
            public void onResponse(CompositonSearch response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 682, new Class[]{CompositonSearch.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleSearchResult(response, loadMore, oldFilter);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 684, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The failed page's step is undone. For example, 20 went to 30 and failed, so it
                // is back to 20 and the next attempt asks for 30 again.
                if (loadMore) {
                    offset -= 10;
                }
                try {
                    if (pullView != null) {
                        // The first argument tells the pull view whether the list is empty, which
                        // decides between an error state and keeping the rows.
                        pullView.refresh(listItems.isEmpty(), true, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleSearchResult(CompositonSearch response, boolean loadMore, boolean oldFilter) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(loadMore ? (byte) 1 : (byte) 0), new Byte(oldFilter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 665, new Class[]{CompositonSearch.class, boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Local aliases of the shared lists; changes made here are what the adapter and later
        // methods see.
        List<CompositionItem> sectionItems = CompositionChineseSearchActivity.this.sectionItems;
        ArrayList<ListItem> listItems = CompositionChineseSearchActivity.this.listItems;

        final List<CompositonSearch.QuestionList.QuestionsItem> questions = new ArrayList<>();
        // offset is 0 only for a fresh search, so previous rows are dropped only then and later
        // pages append.
        if (offset == 0) {
            sectionItems.clear();
            listItems.clear();
        }

        final CompositonSearch.QuestionList questionList = response.questionList;
        final CompositonSearch.CompositionList compositionList = response.compositionList;
        final CompositonSearch.CommonShow commonShow = response.commonShow;

        final List<CompositonSearch.QuestionList.QuestionsItem> questionsItems = questionList.questions;
        final boolean hasMore = questionList.hasMore;
        if (!questions.isEmpty()) {
            questions.clear();
        }
        // With more questions available, only the first two are kept. For example, 5 questions
        // with hasMore give 2 rows, while 5 questions without hasMore give all 5.
        if (hasMore && questionsItems.size() > 2) {
            // 当有更多时才Clip，否则全部展示出来
            questions.add(questionsItems.get(0));
            questions.add(questionsItems.get(1));
        } else {
            questions.addAll(questionsItems);
        }

        // Records the full count before clipping, so it can differ from the number of question
        // rows.
        adapter.viewCount = questionsItems.size();

        List<CompositonSearch.CompositionList.CompositionsItem> composition = compositionList.compositions;

        // Question rows are added only on the first page; later pages add only compositions.
        if (!questions.isEmpty()
                && offset == 0) {
            for (CompositonSearch.QuestionList.QuestionsItem item : questions) {
                if (item == null)
                    continue;
                CompositionItem header = new CompositionItem();

                if (useFlowTitle) {
                    final String flowTitle = questionList.flowTitle;
                    if (!TextUtils.isEmpty(flowTitle)) {
                        header.name = flowTitle;
                    } else {
                        header.name = getString(R.string.composition_qa_selections);
                    }
                } else {
                    header.name = getString(R.string.composition_qa_selections);
                }
                header.type = 1;
                header.icon = R.drawable.composition_search_live_course_icon;
                sectionItems.add(header);
                // The match is by articleId against the last kept question, so only that row is
                // marked as the last question.
                if (questions.get(questions.size() - 1).articleId.equals(item.articleId)) {
                    isLastQuestion = true;
                }
                listItems.add(new ListItem(item, 1, isLastQuestion));
                isLastQuestion = false;
            }
        }
        // Every composition gets its own header descriptor, keeping sectionItems growing in step
        // with listItems here.
        if (!composition.isEmpty()) {
            for (CompositonSearch.CompositionList.CompositionsItem item : composition) {
                CompositionItem header = new CompositionItem();
                header.name = "作文";
                header.type = 2;
                header.icon = R.drawable.composition_search_article_icon;
                sectionItems.add(header);

                listItems.add(new ListItem(item, 0, isLastQuestion));
                isLastQuestion = false;
            }
        }

        adapter.searchKeyword = searchKeyword;
        adapter.setItems(listItems);

        adapter.showViewMore = hasMore;

        // The channel uses flowTitle whenever it is non-empty, whether or not useFlowTitle is set.
        adapter.channel = TextUtils.isEmpty(questionList.flowTitle) ?
                getString(R.string.composition_qa_selections) :
                questionList.flowTitle;

        // Called with false so this refresh does not report the filter again.
        final String filterNames = getFilterTagNames(false);
        final String province = filterManager.getProvinceJson();
        adapter.tabName = filterNames;
        adapter.queryText = province;

        if (searchStateInfo == null) {
            searchStateInfo = new FavoriteListState();
        }
        final String compositionTag = searchBar.getCompositionTagsView().getTagsWithoutKeyTag();
        // The snapshot records this page's offset, so it reflects the last page loaded.
        searchStateInfo.mPn = offset;
        searchStateInfo.mSearchTitle = searchKeyword;
        searchStateInfo.mLessNum = minWordCount;
        searchStateInfo.mMoreNum = maxWordCount;
        searchStateInfo.tags = compositionTag;
        searchStateInfo.mode = searchType;
        searchStateInfo.filterItems = filterNames;
        searchStateInfo.province = province;
        searchStateInfo.change = filterManager.selectedTabIndex;
        // Uses the composition list's hasMore, not the question list's, which instead drives
        // showViewMore above.
        searchStateInfo.hasMore = compositionList.hasMore;
        searchStateInfo.feedBackUrl = commonShow.feedbackUrl;

        adapter.favoriteState = searchStateInfo;

        // Runs only on the first page, so loading further pages does not trigger it.
        if (offset == 0) {
            recyclerView.clearFocus();
            recyclerView.postDelayed(new ExitClickListener(this), 100L);
        }
        final ListStateView.SwitchViewBuilder switchViewBuilder = pullView.getLayoutSwitchViewUtil().customStateView();
        // Sets the empty-state text before refresh, which may switch to that state when listItems
        // is empty.
        switchViewBuilder.text = getResources().getString(R.string.search_nothing);
        switchViewBuilder.apply();

        // Paging continues only while the composition list reports more.
        pullView.refresh(listItems.isEmpty(), false, compositionList.hasMore);

        // Replaces the popup's filters with the server's, which the next getFilterTagNames call
        // will read.
        filterManager.filterItems = commonShow.commonFilter;

        // The fade-in plays only for a first page with rows that did not come from an old filter.
        if (!loadMore && !oldFilter && listItems != null
                && listItems.size() > 0) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.composition_alpha_in);
            recyclerView.startAnimation(animation);
        }
        filterView.setData(commonShow);
        if (showHistory) {
            handleItemShow(commonShow);
        }
    }

    /**
     * Fills up to three summary views with a title, an icon chosen by item type, divider style and
     * counts, and hides the views left over. A null or empty summary hides the whole block.
     */
    private void handleItemShow(CompositonSearch.CommonShow commonShow) {
        if (PatchProxy.proxy(new Object[]{commonShow}, this, changeQuickRedirect, false, 673, new Class[]{CompositonSearch.CommonShow.class}, Void.TYPE).isSupported) {
            return;
        }
        if (commonShow == null) {
            itemShowLayout.setVisibility(View.GONE);
            return;
        }
        final List<CompositonSearch.CommonShow.ItemShowItem> itemShow = commonShow.itemShow;
        if (itemShow.isEmpty()) {
            itemShowLayout.setVisibility(View.GONE);
            return;
        }
        int itemCount = itemShow.size();
        if (itemCount > 0) {
            itemShowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < itemCount; i++) {
                // Entries past the third have no view and are skipped.
                if (i < itemShowViews.length) {
                    final CompositonSearch.CommonShow.ItemShowItem item = itemShow.get(i);
                    itemShowViews[i].setVisibility(View.VISIBLE);
                    itemShowViews[i].setTag(item);
                    itemShowViews[i].setOnClickListener(itemClickListener);
                    TextView title = itemShowViews[i].findViewById(R.id.composition_item_show_title);
                    title.setText(item.itemName);
                    int iconTab = 2131231458;
                    int type = item.itemType;
                    if (type == 1) {
                        iconTab = 2131231745;
                    } else if (type == 2) {
                        iconTab = 2131233091;
                    }
                    // The last filled view shows the square divider and the others the line. For
                    // example, with 2 entries, view 0 gets a line, view 1 a square, and view 2 is
                    // hidden below.
                    if (itemCount == 1) {
                        itemShowViews[i].findViewById(R.id.composition_item_divider_square).setVisibility(View.VISIBLE);
                        itemShowViews[i].findViewById(R.id.composition_item_divider_line).setVisibility(View.GONE);
                    } else if (i == itemCount - 1) {
                        itemShowViews[i].findViewById(R.id.composition_item_divider_line).setVisibility(View.GONE);
                        itemShowViews[i].findViewById(R.id.composition_item_divider_square).setVisibility(View.VISIBLE);
                    } else {
                        itemShowViews[i].findViewById(R.id.composition_item_divider_square).setVisibility(View.GONE);
                        itemShowViews[i].findViewById(R.id.composition_item_divider_line).setVisibility(View.VISIBLE);
                    }
                    ImageView icon = itemShowViews[i].findViewById(R.id.composition_item_show_icon);
                    icon.setImageResource(iconTab);
                    TextView info = itemShowViews[i].findViewById(R.id.composition_item_show_info);
                    // Shows the question count and article count separated by a bar.
                    info.setText(item.itemQuestionNum + "   |   " + item.itemArtNum);
                }
                // Hides the views after the last entry: one entry hides views 1 and 2, two entries
                // hide view 2, and three or more hide none.
                if (i == itemCount - 1) {
                    if (i == 0) {
                        itemShowViews[i + 1].setVisibility(View.GONE);
                        itemShowViews[i + 2].setVisibility(View.GONE);
                    } else if (i == 1) {
                        itemShowViews[i + 1].setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Loads the address off the main thread and stores it on the activity only if it is usable.
     */
    public final class LoadAddressTask extends AsyncTask<Void, Void, Address> {

        @Override
        @Nullable
        protected Address doInBackground(Void... voids) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 690, new Class[]{Void[].class}, Address.class);
            if (patchProxyResult.isSupported) {
                return (Address) patchProxyResult.result;
            }
            // Skips the load when the task was cancelled or the page is closing.
            if (isCancelled() || isFinishing()) {
                return null;
            }
            return AddressHelper.loadAddress(CompositionChineseSearchActivity.this);
        }

        @Override
        protected void onPostExecute(@Nullable Address address) {
            if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 691, new Class[]{Address.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(address);
            // Checked again because cancelling or finishing may happen while the load runs.
            if (isCancelled() || isFinishing()) {
                return;
            }

            // A null address or one without provinces leaves any earlier value in place.
            if (address != null && !address.provinces.isEmpty()) {
                CompositionChineseSearchActivity.this.address = address;
            }
        }
    }

    /**
     * Same as the five-argument version, plus the history flag that onCreate reads with default
     * true.
     */
    public static Intent createIntentWithSearchBar(Context context, int type, CompositionKeywdList hotWordList, String searchTitle, boolean isShowHint, boolean isShowHistory) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type), hotWordList, searchTitle, new Byte(isShowHint ? (byte) 1 : (byte) 0), new Byte(isShowHistory ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 658, new Class[]{Context.class, Integer.TYPE, CompositionKeywdList.class, String.class, Boolean.TYPE, Boolean.TYPE}, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        Intent intent = createIntentWithSearchBar(context, type, hotWordList, searchTitle, isShowHint);
        intent.putExtra("INPUT_KEY_IS_SHOW_HISTORY", isShowHistory);
        return intent;
    }

    /**
     * Type 10 gets an intent for a web page instead of this screen, so none of the extras below
     * are set for it. Other types carry the type, hot words, initial title and hint flag.
     */
    public static Intent createIntentWithSearchBar(Context context, int type, CompositionKeywdList hotWordList, String searchTitle, boolean isShowHint) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(type), hotWordList, searchTitle, new Byte(isShowHint ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 657, new Class[]{Context.class, Integer.TYPE, CompositionKeywdList.class, String.class, Boolean.TYPE}, Intent.class);
        if (patchProxyResult.isSupported) {
            return (Intent) patchProxyResult.result;
        }
        if (type == 10) {
            String h5Url = PageRoute.ZYB_TOOLS_CHINESE_SEARCH.getUrl();
            return ZybWebActivity.createIntent(context, AppEnvironment.toH5Url(h5Url));
        }
        Intent intent = com.google.android.exoplayer2.IntentUtils.b(context, CompositionChineseSearchActivity.class,
                "INPUT_KEY_SHOW_SEARCH_BAR", true);
        intent.putExtra("INPUT_KEY_TYPE", type);
        intent.putExtra("INPUT_KEY_HOT_WORD_LIST", hotWordList);
        intent.putExtra("INPUT_KEY_SEARCH_TITLE", searchTitle);
        intent.putExtra("INPUT_KEY_IS_SHOW_HINT", isShowHint);
        return intent;
    }

    /**
     * Request 1000 updates one row's favourite flag. Request 1001 replaces the composition rows
     * with the list state handed back.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 670, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data neither request can be handled.
        if (data == null) {
            return;
        }
        ArrayList<ListItem> listItems = CompositionChineseSearchActivity.this.listItems;
        if (requestCode == 1000) {
            int deletePosition = data.getIntExtra("deletePosition", -1);
            // RESULT_OK sets hasFavor to 0 and RESULT_CANCELED to 1; any other code leaves the
            // flag but still redraws the row. An out-of-range position changes nothing.
            if (deletePosition >= 0 && deletePosition < listItems.size()) {
                if (resultCode == Activity.RESULT_OK) {
                    updateHasFavor(deletePosition, 0);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    updateHasFavor(deletePosition, 1);
                }
                adapter.notifyItemRangeChanged(deletePosition, 1);
                return;
            }
        }
        if (requestCode == 1001) {
            // The extra must be present and non-null before it is read as a FavoriteListState.
            if (data.hasExtra("INPUT_INFO") && data.getSerializableExtra("INPUT_INFO") != null) {
                FavoriteListState listState = (FavoriteListState) data.getSerializableExtra("INPUT_INFO");
                if (listState != null) {
                    final List<ListItem> mItems = listState.mItems;
                    final String articleId = listState.articleId;
                    final int mPn = listState.mPn;
                    final boolean hasMore = listState.hasMore;
                    listStateChange(mItems, articleId, mPn, hasMore);
                }
            }
        }
    }

    /**
     * Applies the list state handed back from request 1001: the page offset, the composition rows,
     * and the row to bring back into view.
     */
    private void listStateChange(final List<ListItem> mItems, final String articleId,
                                 final int mPn, final boolean hasMore) {
        if (PatchProxy.proxy(new Object[]{mItems, articleId, new Integer(mPn), new Byte(hasMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 666, new Class[]{List.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The offset is restored even when no rows come back, so the next page continues from the
        // returned page.
        offset = mPn;
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        ArrayList<ListItem> items = CompositionChineseSearchActivity.this.listItems;
        List<CompositionItem> sectionItems = CompositionChineseSearchActivity.this.sectionItems;
        // Old composition rows are dropped first, while question rows and their order are kept.
        removeComposition(items);
        // Only composition entries are taken from the returned items; anything else is ignored.
        // Each one also gets a header descriptor.
        for (ListItem item : mItems) {
            Object data = item.data;
            if (data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                CompositionItem header = new CompositionItem();
                header.name = "作文";
                header.type = 2;
                header.icon = R.drawable.composition_search_article_icon;
                sectionItems.add(header);
                items.add(item);
            }
        }
        // The first composition whose articleId equals the returned one becomes targetPosition.
        for (int i = 0; i < items.size(); i++) {
            Object data = items.get(i).data;
            if (data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                if (TextUtils.equals(((CompositonSearch.CompositionList.CompositionsItem) data).articleId, articleId)) {
                    targetPosition = i;
                    break;
                }
            }
        }
        adapter.setItems(items);
        // Runs only when targetPosition is a valid index for the new list.
        if (targetPosition >= 0 && targetPosition <= items.size() - 1) {
            recyclerView.clearFocus();
            recyclerView.postDelayed(new ExitClickListener(this), 100L);
        }
        // When the pull view has no state switcher yet, it is prepared for pages of 10 without
        // loading.
        if (pullView.getLayoutSwitchViewUtil() == null) {
            pullView.prepareNoLoad(10);
        }
        pullView.refresh(items.isEmpty(), false, hasMore);
    }

    /**
     * Removes every composition row in place through the iterator, which avoids the failure that
     * removing from the list directly while looping would cause.
     */
    private static void removeComposition(ArrayList<ListItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 674, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        final ListIterator<ListItem> iterator = items.listIterator();
        while (iterator.hasNext()) {
            ListItem item = iterator.next();
            Object data = item.data;
            if (data instanceof CompositonSearch.CompositionList.CompositionsItem) {
                iterator.remove();
            }
        }
    }
}
