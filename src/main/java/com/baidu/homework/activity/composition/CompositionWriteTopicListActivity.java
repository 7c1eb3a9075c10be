/*
 * Shows a paged list of composition writing topics from a network search, with a filter bar, an
 * optional search bar and popups that narrow the query. onCreate reads the launch extras, starts a
 * background address load, builds the filter popup and the views, and issues the first request.
 * Every later request goes through loadSearchResults, which combines search-bar tags, popup filter
 * text, province selection and the word-count range with a page offset. Responses land in
 * setSearchResponse, which merges questions into the shared items list, copies that list into the
 * adapter and refreshes the pull view.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import address.AddressHelper;
import app.display2.DisplayUtils;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CompositionWriteTopicListActivity extends CompatTitleActivity {
    /**
     * Consulted at the start of each method of this class; when PatchProxy.proxy reports the call
     * as supported, the method returns the proxied result (or nothing) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sentinel for "no upper word limit": 32767 + |-32768| = 65535. Math.abs works on the
     * int-promoted value, so it does not overflow.
     */
    public static final int noLimitWordCount = Short.MAX_VALUE + Math.abs(Short.MIN_VALUE);
    public String title = "";
    /**
     * One-shot filter and location overrides from the launch intent: the first request uses them
     * and then clears them, so later requests fall back to the popup's filter text and province
     * selection.
     */
    public String searchFilters = "";
    public String searchLocation = "";
    public String searchTitle = "";
    /**
     * Page offset sent with each request, moved in steps of 20 to match the page size; 0 means the
     * current response replaces the list instead of extending it.
     */
    public int offset = 0;
    public boolean showSearchBar;
    public CustomRecyclerView recyclerView;
    public SearchCompWriteTopicListAdapter adapter;
    public HomeworkRecyclerPullView pullView;
    public int wordCountMin = 0;
    public int wordCountMax = noLimitWordCount;
    /**
     * Master list of ListItem rows; the adapter receives a fresh copy of its contents after every
     * response, and positions reported back in onActivityResult index into it.
     */
    public final ArrayList items = new ArrayList();
    public AppBarLayout appBarLayout;
    public CompositionChMidUnitFilterView filterView;
    /**
     * Search type sent with every request and also used as the adapter's fromSource; onCreate
     * overwrites this default with the intent extra, or 0 when the extra is absent.
     */
    public int type = 10;
    public LoadAddressTask loadAddressTask;
    /**
     * Stays null until LoadAddressTask finishes with at least one province, so the location popup
     * can receive null.
     */
    public Address address;
    public CompositionFilterPopup presenter;
    public LinearLayout searchBarContainer;
    public CompositionChineseSearchBar searchBar;

    /**
     * Builds the launch intent for the variant with the search bar hidden; title is only read back
     * by onCreate in that case and is shown in the filter view instead.
     */
    public static Intent createIntentWithoutSearchBar(Context context, int type, String title,
                                                      String searchTitle, String searchFilters,
                                                      String searchLocation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Integer.valueOf(type), title, searchTitle,
                        searchFilters, searchLocation}, null, changeQuickRedirect, true, 1034,
                new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class, String.class},
                Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = com.google.android.exoplayer2.w0_2.b(context,
                CompositionWriteTopicListActivity.class, "INPUT_KEY_TYPE", type);
        intent.putExtra("INPUT_KEY_TITLE", title);
        intent.putExtra("INPUT_KEY_SHOW_SEARCH_BAR", false);
        intent.putExtra("INPUT_KEY_SEARCH_TITLE", searchTitle);
        intent.putExtra("INPUT_KEY_SEARCH_FILTERS", searchFilters);
        intent.putExtra("INPUT_KEY_SEARCH_LOCATION", searchLocation);
        return intent;
    }

    /**
     * Writes a favor flag into the item at position in items; only question and composition items
     * carry the flag, and any other data type is left unchanged. The caller checks the bounds and
     * notifies the adapter.
     */
    public final void setItemHasFavor(int position, int hasfavor) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Integer.valueOf(hasfavor)}, this, changeQuickRedirect
                , false, 1042, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Object obj = ((ListItem) items.get(position)).data;
        if (obj instanceof CompositonSearch.QuestionList.QuestionsItem) {
            ((CompositonSearch.QuestionList.QuestionsItem) obj).hasFavor = hasfavor;
        } else if (obj instanceof CompositonSearch.CompositionList.CompositionsItem) {
            ((CompositonSearch.CompositionList.CompositionsItem) obj).hasFavor = hasfavor;
        }
    }

    /**
     * isLoadMore selects the next page instead of the first, isNeedLoadingView shows the loading
     * state first, isNeedAnimation set suppresses the fade-in in setSearchResponse, and
     * cache_condition saves the popup filter text under the current title.
     */
    public final void loadSearchResults(boolean isLoadMore, boolean isNeedLoadingView, boolean
            isNeedAnimation, boolean cache_condition) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLoadMore ? (byte) 1 : 0), Byte.valueOf(isNeedLoadingView ? (byte) 1 : 0), Byte.valueOf(isNeedAnimation ? (byte) 1 : 0), Byte.valueOf(cache_condition ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1038, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow(this);
        if (isNeedLoadingView) {
            pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
        // The offset moves before the request is sent; for example, loading more from 40 sends 60,
        // and if that request fails the error listener puts it back to 40.
        if (!isLoadMore) {
            offset = 0;
        } else {
            offset += 20;
        }
        String searchKey = searchBar.getCompositionTagsView().getTagsWithoutKeyTag();
        String level = getChMidFilterText(cache_condition);
        String locationid = presenter.getProvinceJson();
        if (!TextUtils.isEmpty(searchFilters)) {
            level = searchFilters;
            searchFilters = "";
        }
        if (!TextUtils.isEmpty(searchLocation)) {
            locationid = searchLocation;
            searchLocation = "";
        }
        // Page size 20, the current offset, word range, tags, type, level, selected popup tab and
        // province are all read at call time, so each request reflects the latest filter state.
        NetRequest.request(this, CompositonSearch.Input.buildInput(20, offset,
                searchTitle, 0, CompositionUtils.getDefaultStage(), wordCountMin,
                wordCountMax, searchKey, type, level, presenter.selectedTabIndex, 2, locationid),
                new NetRequest.ResponseListener<CompositonSearch>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(CompositonSearch response) {
                        if (PatchProxy.proxy(new Object[]{response}, this,
                                changeQuickRedirect, false, 1046, new Class[]{CompositonSearch.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CompositionWriteTopicListActivity.this.setSearchResponse
                                (response, isLoadMore, isNeedAnimation);
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect,
                                false, 1048, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Undo the speculative page advance so the next load-more asks for the
                        // same page again; the guard keeps the offset from dropping below 0.
                        if (isLoadMore && offset >= 20) {
                            offset -= 20;
                        }
                        try {
                            if (pullView != null) {
                                // The first argument is whether the list is empty, and the second
                                // marks this refresh as an error.
                                pullView.refresh(items.isEmpty(), true,
                                        false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Merges one response page into items. Offset 0 means a fresh search, so the old rows are
     * dropped first; a load-more page is appended instead.
     */
    public void setSearchResponse(CompositonSearch response, boolean isLoadMore, boolean
            isNeedAnimation) {
        if (PatchProxy.proxy(new Object[]{response, Byte.valueOf(isLoadMore ? (byte) 1 : (byte) 0),
                Byte.valueOf(isNeedAnimation ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1039, new Class[]{CompositonSearch.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (offset == 0) {
            items.clear();
        }
        List questionsList = response.questionList.questions;
        // resultCount holds the size of this page only, not the running total.
        adapter.resultCount = questionsList.size();
        if (!questionsList.isEmpty()) {
            Iterator it = questionsList.iterator();
            // Iterates the incoming questions, and once the iterator is exhausted finishes in the
            // else branch and breaks out.
            while (true) {
                if (it.hasNext()) {
                    CompositonSearch.QuestionList.QuestionsItem questionsItem = (CompositonSearch.QuestionList.QuestionsItem) it.next();
                    int i = items.size();
                    boolean flag = false;
                    int j = 0;
                    // A linear scan for an existing question with the same articleId. Any match
                    // prevents a duplicate row; a match whose hasFavor differs is swapped for a
                    // new ListItem, while a match with equal hasFavor is kept and the scan
                    // continues.
                    for (int length = i; j < length; j++) {
                        ListItem listItem = (ListItem) items.get(j);
                        Object data = listItem.data;
                        if (!(data instanceof CompositonSearch.QuestionList.QuestionsItem)) {
                            continue;
                        }
                        CompositonSearch.QuestionList.QuestionsItem questionsItem1 = (CompositonSearch.QuestionList.QuestionsItem) data;
                        if (questionsItem.articleId.equals(questionsItem1.articleId)) {
                            flag = true;
                            // replace an existing entry only when its favor state changed
                            if (questionsItem.hasFavor != questionsItem1.hasFavor) {
                                Collections.replaceAll(items, listItem, new ListItem
                                        (questionsItem, 1, false));
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        items.add(new ListItem(questionsItem, 1, false));
                    }
                } else {
                    // Same finishing steps as the empty-page branch below: copy items into the
                    // adapter, scroll to the top on a fresh search, refresh the footer state and
                    // hand the filter definitions to the popup.
                    SearchCompWriteTopicListAdapter listAdapter = adapter;
                    ArrayList dataList = listAdapter.items;
                    // Unless the adapter's own redirect handles it, the adapter's list is cleared
                    // and refilled from items, then a full redraw is requested.
                    if (!PatchProxy.proxy(new Object[]{items}, listAdapter,
                            SearchCompWriteTopicListAdapter.changeQuickRedirect, false, 1117,
                            new Class[]{List.class}, Void.TYPE).isSupported) {
                        dataList.clear();
                        dataList.addAll(items);
                        listAdapter.notifyDataSetChanged();
                    }
                    if (offset == 0) {
                        recyclerView.clearFocus();
                        // The scroll to the top is posted with a 100 ms delay, so it runs after
                        // the adapter has been notified.
                        recyclerView.postDelayed(new ScrollToTopRunnable(this), 100L);
                    }
                    // hasMore from the server decides whether the footer keeps offering another
                    // page.
                    pullView.refresh(items.isEmpty(), false,
                            response.questionList.hasMore);
                    presenter.filterItems = response.commonShow.commonFilter;
                    break;
                }
            }
        } else {
            // Empty page: no merging is needed, but the adapter and pull view still get updated,
            // so a fresh search with no results shows the empty state.
            SearchCompWriteTopicListAdapter listAdapter = adapter;
            ArrayList dataList = listAdapter.items;
            if (!PatchProxy.proxy(new Object[]{items}, listAdapter,
                    SearchCompWriteTopicListAdapter.changeQuickRedirect, false, 1117,
                    new Class[]{List.class}, Void.TYPE).isSupported) {
                dataList.clear();
                dataList.addAll(items);
                listAdapter.notifyDataSetChanged();
            }
            if (offset == 0) {
                recyclerView.clearFocus();
                recyclerView.postDelayed(new ScrollToTopRunnable
                        (this), 100L);
            }
            pullView.refresh(items.isEmpty(), false,
                    response.questionList.hasMore);
            presenter.filterItems = response.commonShow.commonFilter;
        }
        // Fades the list in only for a first-page load whose caller did not set isNeedAnimation
        // and that produced at least one row.
        if (!isLoadMore && !isNeedAnimation && items != null && items.size() > 0) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.base_alpha_in));
        }
        // The filter bar is rebuilt from every response's commonShow, whether or not the page had
        // results.
        filterView.setData(response.commonShow);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode)
                , data}, this, changeQuickRedirect, false, 1041, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent carries the row position in deletePosition. RESULT_OK (-1) clears
        // the favor flag and RESULT_CANCELED (0) sets it; a missing or out-of-range position is
        // ignored.
        if (data != null) {
            int deletePosition = data.getIntExtra("deletePosition", -1);
            if (deletePosition >= 0 && deletePosition < this.items.size()) {
                if (resultCode == -1) {
                    setItemHasFavor(deletePosition, 0);
                } else if (resultCode == 0) {
                    setItemHasFavor(deletePosition, 1);
                }
                // Redraws just that one row; with a position of 3, only row 3 rebinds.
                this.adapter.notifyItemRangeChanged(deletePosition, 1);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1035, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The extras are read before initViews because initViews fires the first request, which
        // uses type, searchTitle and the one-shot filter and location values.
        Intent intent = getIntent();
        showSearchBar = intent.getBooleanExtra("INPUT_KEY_SHOW_SEARCH_BAR", true);
        searchFilters = intent.getStringExtra("INPUT_KEY_SEARCH_FILTERS");
        searchLocation = intent.getStringExtra("INPUT_KEY_SEARCH_LOCATION");
        type = intent.getIntExtra("INPUT_KEY_TYPE", 0);
        searchTitle = intent.getStringExtra("INPUT_KEY_SEARCH_TITLE");
        if (!showSearchBar) {
            title = intent.getStringExtra("INPUT_KEY_TITLE");
        }
        setContentView(R.layout.search_composition_write_topic_list_act);
        initAddress();
        // The presenter must exist before initViews, since the first loadSearchResults reads its
        // province JSON, filter text and selected tab.
        presenter = new CompositionFilterPopup(this);
        setTitleVisible(false);
        setSwapBackEnabled(true);
        initViews();
        // The range listener and filter view are attached after the first request has already been
        // sent.
        presenter.rangeFilterListener = searchListener;
        presenter.setFilterView(filterView);
        // When hidden, the bar is set to GONE and its container is collapsed to zero height. The
        // bar object still exists, and loadSearchResults still reads its tags.
        if (!showSearchBar) {
            searchBar.setVisibility(View.GONE);
            searchBarContainer.setMinimumHeight(0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) searchBarContainer
                    .getLayoutParams();
            lp.height = DisplayUtils.dpToPx(0.0F);
            searchBarContainer.requestLayout();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this,
                changeQuickRedirect, false, 1036, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Back first closes an open filter popup together with the filter view's open state, and
        // only finishes the activity when nothing is open. Either way the key is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (presenter.isPopupShowing()) {
                    presenter.dismiss();
                    filterView.dismiss(false);
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAddress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels any earlier address load before starting a new one, so only the latest task is
        // tracked.
        if (loadAddressTask != null) {
            loadAddressTask.cancel(true);
        }
        loadAddressTask = new LoadAddressTask();
        loadAddressTask.execute(new Void[0]);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CoordinatorLayout coord = findViewById(R.id.maincontent);
        searchBarContainer = findViewById(R.id.search_bar_container);
        appBarLayout = findViewById(R.id.appbar);
        filterView = findViewById(R.id.classes_filter);
        pullView = findViewById(R.id.home_work_record_list);
        searchBar = findViewById(R.id.search_bar);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.
                LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // Installs a custom drag callback on the app bar's layout behavior; the cast assumes the
        // layout assigns an AppBarLayout.Behavior.
        behavior.setDragCallback(new AlwaysDragCallback2());
        pullView.setFootViewNoMoreHint("\u6728\u6709\u66f4\u591a\u4e86\u5509~");
        recyclerView = pullView.getRecyclerView();
        // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow.
        recyclerView.setOverScrollMode(2);
        LinearLayoutManager layoutmanager = new VerticalLayoutManager(this, 1, false);
        layoutmanager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 5 dp gray footer view is appended below the list rows.
        View footer = new View(this);
        footer.setMinimumHeight(DisplayUtils.dpToPx(5.0F));
        footer.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_eeeff0));
        recyclerView.addFooterView(footer);
        // Uses the same 20 that loadSearchResults uses as its page size. Pull-down is then
        // disabled, so new pages only come from loading more.
        pullView.prepareLoad(20);
        pullView.setCanPullDown(false);
        CustomRecyclerView recyclerView = this.recyclerView;
        SearchCompWriteTopicListAdapter adapter = new SearchCompWriteTopicListAdapter();
        adapter.items = new ArrayList<>();
        adapter.fromSource = 10;
        // -1 marks "no response yet" until setSearchResponse stores a page size.
        adapter.resultCount = -1;
        adapter.activity = this;
        adapter.inflater = LayoutInflater.from(this);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Overrides the default fromSource of 10 with the launch type.
        this.adapter.fromSource = type;
        pullView.setOnUpdateListener(new WriteTopicListRefreshListener(this));
        filterView.setShowTitle(!showSearchBar, title);
        filterView.setTabContainerDivider(8);
        filterView.setChooseClickListener(filterClickListener);
        // First page, with the loading view; isNeedAnimation is true, so no fade-in, and the
        // filter text is not cached.
        loadSearchResults(false, true, true, false);
    }

    private void showFilterPopup(Object data, int type, View v) {
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(type), v}, this, changeQuickRedirect, false, 1043, new Class[]{Object.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        presenter.showPopup(v, type, data);
    }

    /**
     * Returns the popup's current filter text, used as the level parameter. Only onReset asks for
     * it to be cached under the current title.
     */
    public String getChMidFilterText(boolean cache_condition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(cache_condition ? (byte) 1 : 0)}, this,
                changeQuickRedirect, false, 1040, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = presenter.getFilterText();
        if (cache_condition) {
            CompositionUtils.cacheCondition(title, str);
        }
        return str;
    }

    /**
     * Filter-bar taps: the tapped view's tag is the filter definition, and its name picks the
     * popup mode. "location" opens mode 1 with the loaded address, "wordCount" opens mode 3, and
     * anything else opens mode 2.
     */
    public final CompositionChMidUnitFilterView.FilterClickListener filterClickListener = new CompositionChMidUnitFilterView.FilterClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFilterSelected(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1050, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            CompositionWriteTopicListActivity.this.searchBar.hideInputMethodAndClearFocus();
            CompositonSearch.CommonShow.CommonFilterItem commonFilterItem = (CompositonSearch.CommonShow.CommonFilterItem) v
                    .getTag();
            if (commonFilterItem != null) {
                String filterType = commonFilterItem.name;
                if (TextUtils.equals(filterType, "location")) {
                    showFilterPopup(address, 1, v);
                } else if (TextUtils.equals(filterType, "wordCount")) {
                    // Stores the current range on the view so the popup can start from it, for
                    // example 0 and 65535 when no limit is set.
                    v.setTag(R.id.tag_min_wordcount, Integer.valueOf(wordCountMin));
                    v.setTag(R.id.tag_max_wordcount, Integer.valueOf(wordCountMax));
                    showFilterPopup(commonFilterItem, 3, v);
                } else {
                    showFilterPopup(commonFilterItem, 2, v);
                }
            }
            // Logged on every tap with isCancel "0", even when the view carries no filter item.
            StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK", "isCancel", "0", "grade", GradeIdHelper.appendGradeId("",
                    new StringBuilder()));
        }
    };

    public final CompositionFilterPopup.RangeFilterListener searchListener = new CompositionFilterPopup
            .RangeFilterListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1051, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Reset reloads the first page and caches the now-cleared filter text.
            filterView.onSearchStart();
            loadSearchResults(false, true, false, true);
        }

        @Override
        public void onRangeConfirmed(int lowWordCount, int highWordCount, boolean confirm) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(confirm ? (byte) 1 : 0),
                    Integer.valueOf(lowWordCount), Integer.valueOf(highWordCount)}, this,
                    changeQuickRedirect, false, 1052, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Logged with isCancel "1" whether or not the range was confirmed; an unconfirmed
            // range leaves the bounds and the list unchanged.
            StatisticsLogger.logEvent("COMPOSITION_TAB_CLICK", "isCancel", "1", "grade", GradeIdHelper.appendGradeId
                    ("", new StringBuilder()));

            if (confirm) {
                // 1200 is the top of the range and means no upper limit
                if (highWordCount == 1200) {
                    // For example, a range of 300 to 1200 becomes wordCountMin 300 and
                    // wordCountMax 65535.
                    highWordCount = noLimitWordCount;
                }
                wordCountMin = lowWordCount;
                wordCountMax = highWordCount;
                // Reloads the first page with the loading view; isNeedAnimation is false, so
                // non-empty results fade in.
                loadSearchResults(false, true, false, false);
            }
        }
    };

    /**
     * Loads the address data off the main thread for the location popup.
     */
    public final class LoadAddressTask extends AsyncTask<Void, Void, Address> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        protected Address doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{(Object[]) params}, this, changeQuickRedirect, false,
                    1053, new Class[]{Void[].class}, Address.class);
            if (result.isSupported) {
                return (Address) result.result;
            }
            // Skips the load when the task was cancelled or the activity is finishing, and returns
            // null instead.
            if (!isCancelled() && !isFinishing()) {
                return AddressHelper.loadAddress(CompositionWriteTopicListActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Address address) {
            if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false,
                    1054, new Class[]{Address.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(address);
            // Stores the result only when it has at least one province; otherwise the previous
            // value, possibly null, is kept.
            if (!isCancelled() && !isFinishing() && address != null && address.provinces.size() > 0) {
                CompositionWriteTopicListActivity.this.address = address;
            }
        }
    }
}
