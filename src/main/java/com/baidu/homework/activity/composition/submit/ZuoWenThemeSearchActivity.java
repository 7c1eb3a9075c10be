/*
 * Searches composition themes by keyword within one theme id and shows the results in a paged
 * pull-to-load list. The search bar's listener stores the typed word and calls loadThemes, which
 * resets or advances pageOffset by a page size of 15, requests that page, and on success passes
 * the response to updateThemeList. updateThemeList rebuilds or extends themeList, which the
 * adapter then shares as its item list, and refreshes the pull view with the server's hasMore
 * flag. createIntent supplies the theme id and an optional starting keyword, and the back key
 * closes the search bar's overlays before it finishes the screen.
 */
package com.baidu.homework.activity.composition.submit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.ask_feed.VerticalLayoutManager;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchcomptheme;
import com.baidu.homework.common.ui.list.CustomRecyclerView;
import com.baidu.homework.common.ui.list.HomeworkRecyclerPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ZuoWenThemeSearchActivity extends CompatTitleActivity {

    /**
     * Robust hot-fix hook: when a patch supports a method of this class, that method's first step
     * hands the call to the patch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前分页偏移量，用于加载
     **/
    public int pageOffset = 0;
    public boolean isInitialLoad = true;
    public HomeworkRecyclerPullView pullView;
    public CustomRecyclerView recyclerView;
    public ZuoWenSearchThemeListAdapter adapter;
    public VerticalLayoutManager layoutManager;
    /**
     *  搜索框
     */
    public CompositionThemeSearchBar searchBar;
    /**
     *  用户输入的搜索词
     */
    public String keyword = "";
    /**
     * 主题ID
     */
    public long themeId = 0;
    /**
     * Results collected across pages; after the first update the adapter's items refer to this
     * same list, so changes here appear once notifyDataSetChanged runs.
     */
    public final ArrayList<Searchcomptheme.ListItem> themeList = new ArrayList<>();
    /**
     * Each search action overwrites the keyword field and starts a new first-page load.
     */
    public final CompositionThemeSearchBar.SearchBarActionListener searchBarListener = new CompositionThemeSearchBar.SearchBarActionListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSearchAction(String searchWord) {
            if (PatchProxy.proxy(new Object[]{searchWord}, this, changeQuickRedirect, false, 1600,
                    new Class[] {String.class}, Void.TYPE).isSupported) {
                return;
            }
            ZuoWenThemeSearchActivity.this.keyword = searchWord;
            // Not load-more, so the offset returns to 0. Triggered by a click, so the loading view
            // shows. Not forced, so the enter animation may play.
            ZuoWenThemeSearchActivity.this.loadThemes(false, true, false);
        }

    };

    /**
     * The extra keys must match the ones read in onCreate and initSearchBar; a null or empty input
     * puts the search bar into its no-keyword state.
     */
    public static Intent createIntent(Context ctx, long themeId, String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, new Long(themeId), input}, null,
                changeQuickRedirect, true, 1604, new Class[] {Context.class, Long.TYPE, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return new Intent(ctx, ZuoWenThemeSearchActivity.class)
                .putExtra("INPUT_THEMEID", themeId)
                .putExtra("INPUT_KEYWORD", input);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1605,
                new Class[] {Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuowen_theme_search_activity);
        setTitleVisible(false);
        // Read before the search bar is set up, because the bar receives this id and every request
        // uses it; the value is 0 when the extra is missing.
        themeId = getIntent().getLongExtra("INPUT_THEMEID", 0);
        initListView();
        initSearchBar();
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        pullView = findViewById(R.id.search_theme_pull);
        // initSearchBar uses this reference, so initListView must run before it.
        searchBar = findViewById(R.id.search_view_theme);
        recyclerView = pullView.getRecyclerView();
        pullView.setFootViewNoMoreHint("木有更多了唉~");
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        layoutManager = new VerticalLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ZuoWenSearchThemeListAdapter();
        // The adapter starts with its own empty list; updateThemeList later swaps in themeList.
        adapter.items = new ArrayList<Searchcomptheme.ListItem>();
        adapter.activity = this;
        adapter.inflater = LayoutInflater.from(this);
        recyclerView.setAdapter(adapter);
        // Pull-down is turned off, so the list is only extended at the bottom through the update
        // listener set next.
        pullView.setCanPullDown(false);
        pullView.setOnUpdateListener(new SearchLoadListener(this));
    }

    private void initSearchBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // This local variable shadows the field; the field stays empty until the search bar
        // reports a search.
        String keyword = getIntent().getStringExtra("INPUT_KEYWORD");
        searchBar.setVisibility(View.VISIBLE);
        searchBar.setOnSearchBarActionListener(searchBarListener);
        searchBar.setThemeId(themeId);
        if (TextUtils.isEmpty(keyword)) {
            searchBar.showNoKeyWordWhenInit();
        } else {
            searchBar.doSearch(keyword);
        }
    }

    /**
     * isLoadmore requests the next page instead of the first, isSearchByClick shows the full
     * loading view, and forceRefresh stops updateThemeList from playing the enter animation.
     */
    public final void loadThemes(final boolean isLoadmore, final boolean isSearchByClick, final boolean forceRefresh) {
        // The patch hook takes its boolean arguments boxed as bytes, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(isLoadmore ? (byte) 1 : (byte) 0),
                Byte.valueOf(isSearchByClick ? (byte) 1 : (byte) 0), Byte.valueOf(forceRefresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1610, new Class[]{cls, cls, cls}, Void.TYPE)
                .isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow(this);
        if (isSearchByClick) {
            pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        }
        // Offsets step by the page size of 15: a new search asks from 0, the first load-more from
        // 15, the next from 30.
        if (!isLoadmore) {
            this.pageOffset = 0;
        } else {
            this.pageOffset = 15 + this.pageOffset;
        }
        // The request uses keyword and themeId as they are at this moment; isLoadmore and
        // forceRefresh are captured for the callbacks.
        NetRequest.request(this, Searchcomptheme.Input
                .buildInput(keyword, themeId, pageOffset, 15), new NetRequest.ResponseListener<Searchcomptheme>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Searchcomptheme searchcomptheme) {
                        if (PatchProxy.proxy(new Object[]{searchcomptheme}, this, changeQuickRedirect, false, 1613,
                                new Class[] {Searchcomptheme.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null body stops here without refreshing the pull view, so the list and
                        // its footer stay as they were.
                        if (searchcomptheme == null) {
                            return;
                        }
                        ZuoWenThemeSearchActivity.this.updateThemeList(searchcomptheme, isLoadmore, forceRefresh);

                    }
                }, new NetRequest.ErrorListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 1615,
                                new Class[] {NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            if (pullView != null) {
                                // Reports the failure to the pull view together with whether
                                // earlier results are still shown, with hasMore false. Any
                                // exception thrown by refresh is printed, not rethrown.
                                pullView.refresh(themeList.isEmpty(), true, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The parameter named themeList is the server response and shadows the field; this.themeList
     * is the stored list.
     */
    public void updateThemeList(Searchcomptheme themeList, boolean isLoadmore, boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{themeList, Byte.valueOf(isLoadmore ? (byte) 1 : 0),
                Byte.valueOf(forceRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1611,
                new Class[] {Searchcomptheme.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An offset of 0 means a new search, so old results are dropped; at any other offset the
        // new page is appended.
        if (pageOffset == 0) {
            this.themeList.clear();
        }
        this.themeList.addAll(themeList.list);
        // 更新适配器数据并刷新
        if (!PatchProxy.proxy(new Object[]{this.themeList}, adapter, ZuoWenSearchThemeListAdapter.changeQuickRedirect,
                false, 1555, new Class[] {List.class}, Void.TYPE).isSupported) {
            adapter.items = this.themeList;
            adapter.notifyDataSetChanged();
        }
        adapter.keyword = keyword;
        if (pageOffset == 0) {
            recyclerView.clearFocus();
            // Posted with a 100 ms delay instead of run at once, so the scroll comes after the
            // relayout started by notifyDataSetChanged.
            recyclerView.postDelayed(new ScrollToTopRunnable(this), 100);
        }
        pullView.refresh(this.themeList.isEmpty(), false, themeList.hasMore);
        // The animation plays only for a new, unforced search that returned at least one theme;
        // load-more pages and forced refreshes skip it.
        if (!isLoadmore && !forceRefresh && this.themeList != null && this.themeList.size() > 0) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.search_list_in));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {new Integer(keyCode), event},
                this,
                changeQuickRedirect,
                false,
                1609,
                new Class[] {int.class, KeyEvent.class},
                Boolean.TYPE);
        if(proxyResult.isSupported){
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The back key is always consumed. It closes the suggestion list if that is showing,
        // otherwise the history and hot-word view, and finishes the activity only when neither is
        // open. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (searchBar.isSearchListViewShow()) {
                searchBar.hideSearchSuggestionList();
            } else if (searchBar.isExceptionViewShow()) {
                searchBar.hideSearchHistoryAndHotWord();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
