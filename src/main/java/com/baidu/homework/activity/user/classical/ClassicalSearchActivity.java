/*
 * Runs a search screen for classical articles: typing schedules a delayed fuzzy search, the first
 * page of each response fills a list of title suggestions, and tapping a result saves it to a
 * capped history and opens the article. Text edits go through onTextChanged and scheduleSearch to
 * searchRunnable, then to requestSearch, whose response listener calls updateResults and
 * updateSuggestion. Empty input shows the history instead, which ClassicalStatusStore keeps as a
 * JSON list. The result, history and suggestion lists are shared by reference with their adapters.
 * The flags suggestEnabled and ignoreTextChange, together with pageOffset, decide which view shows
 * and which page is requested. Most methods first call PatchProxy.proxy and, when it reports
 * isSupported, return its result instead of running their own body.
 */
package com.baidu.homework.activity.user.classical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChineseFuzzySearch;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.ViewUtils;
import com.google.android.exoplayer2.EditTextUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;
import com.dradenor.gson.GsonUtils;

import app.classical.ClassicalStatusStore;
import app.classical.SearchAnimationEndListener;
import app.classical.SearchEditorActionListener;
import app.classical.SearchLoadListener;
import app.classical.SearchResultAdapter;
import app.classical.SearchResultAdapter2;
import app.classical.SearchResultClickListener;
import app.display2.DisplayUtils;
import app.search.cache2.SearchViewHelper;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 古诗文，文言文搜索页
 */
public class ClassicalSearchActivity extends CompatTitleActivity implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher, AbsListView.OnScrollListener {
    /**
     * Passed to each PatchProxy.proxy call in this class; the proxy result decides whether a
     * method body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The extra key "INPUT_KEY_WORD" used here is the one initData reads, so an activity started
     * this way begins by searching the given keyword instead of showing history.
     */
    public static Intent createIncludeKeyWordIntent(Context var0, String var1) {
        PatchProxyResult var2 = PatchProxy.proxy(new Object[]{var0, var1}, null, changeQuickRedirect, true, 11303, new Class[]{Context.class, String.class}, Intent.class);
        return var2.isSupported ? (Intent)var2.result : androidx.documentfile.provider.ExtraIntentBuilder.a(var0, ClassicalSearchActivity.class, "INPUT_KEY_WORD", var1);
    }

    /**
     * Created on the thread that builds the activity; it only carries searchRunnable, which
     * onDestroy removes.
     */
    public final Handler handler = new Handler();
    public ListPullView pullView;
    public ListView resultListView;
    public SearchResultAdapter2 resultAdapter;
    public ListView associateListView;
    public SearchResultAdapter historyAdapter;
    public EditText searchEditText;
    public ListView suggestListView;
    public RelativeLayout suggestLayout;
    public LinearLayout historyLayout;
    public TextView clearHistoryView;
    public TextView searchButton;
    public ImageButton delButton;
    public SearchView searchView;
    /**
     * Time of the last scheduled search, compared in scheduleSearch to decide whether the pending
     * search must be cancelled.
     */
    public long lastInputTime = 0L;
    /**
     * Offset of the page last requested; it moves in steps of 20, the page size sent by
     * requestSearch.
     */
    public int pageOffset = 0;
    public String inputKeyWord;
    public boolean hasInputKeyWord;
    /**
     * The same list object is handed to SuggestionAdapter, so updateSuggestion refills it in place
     * before notifying.
     */
    public final ArrayList<String> suggestionTitles = new ArrayList<>();
    /**
     * Shared with resultAdapter in initView, so clearing or appending here changes what the result
     * list shows.
     */
    public final ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> resultArticles = new ArrayList<>();
    /**
     * Shared with historyAdapter; showHistory refills it from storage each time it runs.
     */
    public final ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> historyArticles = new ArrayList<>();
    public ClassicalSearchActivity.SuggestionAdapter suggestionAdapter;
    /**
     * Set true by each text edit and false by the search button or empty input; updateSuggestion
     * returns early while it is false, so an explicit search shows the full result list instead of
     * suggestions.
     */
    public boolean suggestEnabled = true;
    /**
     * While true, onTextChanged ignores edits; the clear-history and search clicks reset it to
     * false.
     */
    public boolean ignoreTextChange = false;

    /**
     * Carries no keyword extra, so initKeyword falls back to showing history.
     */
    public static Intent createIntent(Context var0) {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[]{var0}, null, changeQuickRedirect, true, 11302, new Class[]{Context.class}, Intent.class);
        return var1.isSupported ? (Intent)var1.result : new Intent(var0, ClassicalSearchActivity.class);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11304, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(2131493199);
            // Order matters: initTitleBar creates the searchView that initView reads its buttons
            // from, initData sets hasInputKeyWord, and initKeyword runs last because setting the
            // text fires the listeners and adapters that initView installs.
            this.initTitleBar();
            this.initData();
            this.initView();
            this.initKeyword();
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // Hidden after the super call so the keyboard does not stay up over the previous screen.
        ActivityUtils.hideSoftInputFromWindow(this);
    }

    @Override
    public void onDestroy() {
        // Drops a search still waiting in its delay so it does not run after the activity is gone.
        this.handler.removeCallbacks(this.searchRunnable);
        super.onDestroy();
    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.searchView = this.getTitleBar().setSearchView();
    }

    /**
     * 读取外部带入的搜索关键词
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.inputKeyWord = this.getIntent().getStringExtra("INPUT_KEY_WORD");
        // True for both a null and an empty extra being false; only a non-empty keyword counts.
        this.hasInputKeyWord = !TextUtils.isEmpty(this.inputKeyWord);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.delButton = this.searchView.getDelButton();
        this.searchEditText = this.searchView.getSearchEditText();
        this.historyLayout = this.findViewById(2131299481);
        this.associateListView = this.findViewById(2131299666);
        this.searchButton = this.searchView.getSearchButton();
        this.clearHistoryView = this.findViewById(2131301900);
        this.pullView = this.findViewById(2131299440);
        // Results are only loaded forward, never refreshed by pulling down; the scroll listener
        // hides the keyboard while scrolling.
        this.pullView.setCanPullDown(false);
        this.pullView.setOnScrollListener(this);
        this.pullView.setOnUpdateListener(new SearchLoadListener(this));
        this.suggestLayout = this.findViewById(2131297324);
        this.suggestListView = this.findViewById(2131297323);
        this.resultListView = this.pullView.getListView();
        // The value 2 is View.OVER_SCROLL_NEVER.
        this.resultListView.setOverScrollMode(2);
        SearchResultAdapter2 var2 = new SearchResultAdapter2(this, 2131493204);
        var2.keyword = "";
        // The adapter reads resultArticles directly, starting with an empty keyword for
        // highlighting.
        var2.articles = this.resultArticles;
        var2.highlightEnabled = true;
        this.resultAdapter = var2;
        this.resultListView.setAdapter(var2);
        this.resultListView.setOnItemClickListener(this);
        // Uses 20 items per page, matching the page size and offset step in requestSearch.
        this.pullView.prepareLoad(20);
        String var1 = this.getResources().getString(2131822518);
        this.pullView.addEmptyViewHasHeader(var1, 2131233835, 0);
        // The empty view is given no click action.
        this.pullView.getLayoutSwitchViewUtil().setViewOnClickListener(ListStateSwitcher.StateViewType.EMPTY_VIEW, null);
        ViewUtils.showKeyboard(this.searchEditText, this);

        this.searchView.getBackButton().setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        this.clearHistoryView.setOnClickListener(this);
        // Every edit, including setText from code, reaches onTextChanged.
        this.searchEditText.addTextChangedListener(this);
        this.delButton.setOnClickListener(this);
        this.associateListView.setOnScrollListener(this);
        this.associateListView.setOnItemClickListener(new SearchResultClickListener(this));
        this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.suggestListView.setOnItemClickListener(new SearchResultItemClickListener(this));
        SearchViewHelper.bindSearchView(this.searchView);
    }

    private void initKeyword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.hasInputKeyWord) {
            // Clears any results first so that the screen does not show stale rows while the
            // delayed search is pending.
            this.resetResults();
            // Setting the text fires onTextChanged, which schedules the search for the keyword.
            this.searchEditText.setText(this.inputKeyWord);
            // Puts the cursor after the last character of the keyword.
            this.searchEditText.setSelection(this.inputKeyWord.length());
        } else {
            this.showHistory();
        }
    }

    public final void resetResults() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the shared list and tells the adapter before resetting the pull view, so the
        // list never draws rows that are gone.
        this.resultArticles.clear();
        this.resultAdapter.notifyDataSetChanged();
        this.pullView.refresh(true, false, false);
        this.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    public final void showHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Raw JSON of the saved history; an empty string means there is none, as written by the
        // clear-history click.
        String var1 = ClassicalStatusStore.getInstance().getHistoryContent();
        this.resetResults();
        // An empty history string hides the history layout and shows the result list;
        // otherwise the reverse, so exactly one of them shows.
        this.historyLayout.setVisibility(TextUtils.isEmpty(var1) ? View.GONE : View.VISIBLE);
        // Suggestions are always hidden while history is the active state.
        this.suggestLayout.setVisibility(View.GONE);
        this.pullView.setVisibility(TextUtils.isEmpty(var1) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(var1)) {
            // The list is cleared and refilled so that the history adapter shows the latest stored
            // order, newest first.
            this.historyArticles.clear();
            ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> var2 = this.loadHistoryArticles();
            this.historyArticles.addAll(var2);
            // The adapter is built once on the first non-empty history and reused afterwards.
            if (this.historyAdapter == null) {
                SearchResultAdapter var3 = new SearchResultAdapter(this, 2131493202);
                var3.articles = this.historyArticles;
                this.historyAdapter = var3;
                this.associateListView.setAdapter(var3);
                this.historyAdapter.notifyDataSetChanged();
            } else {
                // Later calls pass the freshly loaded list to the existing adapter with an empty
                // keyword.
                this.historyAdapter.updateArticles("", var2);
            }

            this.historyAdapter.activity = this;
        }

    }

    @Override
    public void onClick(View var1) {
        if (PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 11316, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (var1.equals(this.clearHistoryView)) {
                // Clearing history swaps the empty history panel for the result list and stores an
                // empty string, so the next showHistory hides the panel too.
                this.ignoreTextChange = false;
                this.historyLayout.setVisibility(View.GONE);
                this.pullView.setVisibility(View.VISIBLE);
                ClassicalStatusStore.getInstance().saveHistoryContent("");
            } else if (var1.equals(this.searchButton)) {
                this.suggestLayout.setVisibility(View.GONE);
                this.pullView.setVisibility(View.VISIBLE);
                // Turning suggestions off here means the response to this search fills the result
                // list without opening the suggestion panel.
                this.suggestEnabled = false;
                this.ignoreTextChange = false;
                String var2 = this.searchEditText.getText().toString();
                // Goes through the same delayed path as typing; empty text shows history instead
                // of searching.
                this.scheduleSearch(var2);
            } else if (var1.equals(this.delButton)) {
                ViewUtils.showKeyboard(this.searchEditText, this);
                // Emptying the text fires onTextChanged, which leads to scheduleSearch with an
                // empty string and so to showHistory.
                this.searchEditText.setText("");
            } else if (var1.equals(this.searchView.getBackButton())) {
                ViewUtils.hideKeyboard(this.searchEditText, this);

                // Logs the cancel event before leaving, then closes through onBackPressed, which
                // also hides the soft input.
                StatisticsLogger.logEvent("CLASSICAL_SEARCH_CANCEL_CLICK");
                this.onBackPressed();
            }

        }
    }

    @Override
    public final void onItemClick(AdapterView<?> var1, View var2, int var3, long var4) {
        if (PatchProxy.proxy(new Object[]{var1, var2, var3, var4}, this, changeQuickRedirect, false, 11312, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Only the result list uses this activity as its item listener; history and suggestion
            // lists have their own listeners.
            ViewUtils.hideKeyboard(this.searchEditText, this);

            // A position the adapter cannot map gives null, and then nothing is logged, saved or
            // opened.
            ClassicalChineseFuzzySearch.ArticlesItem var6 = this.resultAdapter.getArticle(var3);
            if (var6 != null) {
                StatisticsLogger.logEvent("CLASSICAL_SEARCH_CONTENT_ITEM_CLICK");
                if (this.hasInputKeyWord) {
                    // This extra event is sent only when the screen was opened with a keyword.
                    StatisticsLogger.logEvent("SEARCH_RESULT_CLASSICAL_CHINESE_SEARCH_CONTENT_CLICK");
                }

                // History is written before the article screen starts, so it already holds this
                // item when the user comes back.
                this.saveToHistory(var6);
                this.startActivity(NewClassicalArticleActivity.createIntent(this, var6.encodeId));
            }

        }
    }

    /**
     * 模糊搜索 输入关键字的sug 展示
     */
    public final class SuggestionAdapter extends BaseListAdapter2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Replaced by the activity with suggestionTitles; the adapter reads whatever list is
         * assigned here.
         */
        public List<String> suggestions = new ArrayList<>();

        public SuggestionAdapter(Context var2, ArrayList<String> var3) {
            super(var2, 2131493323);
            this.context = var2;
            this.suggestions = var3;
        }

        @Override
        public final int getCount() {
            PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11336, new Class[0], Integer.TYPE);
            // One row per suggestion title.
            return var1.isSupported ? (Integer) var1.result : this.suggestions.size();
        }

        @Override
        public final Object getItem(int var1) {
            PatchProxyResult var2 = PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 11339, new Class[]{Integer.TYPE}, Object.class);
            return var2.isSupported ? var2.result : this.getSuggestion(var1);
        }

        @Override
        public final BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View var1, int var2) {
            PatchProxyResult var3 = PatchProxy.proxy(new Object[]{var1, var2}, this, changeQuickRedirect, false, 11335, new Class[]{View.class, Integer.TYPE}, BaseListAdapter2.BaseViewHolder2.class);
            if (var3.isSupported) {
                return (BaseListAdapter2.BaseViewHolder2) var3.result;
            } else {
                ClassicalSearchActivity.SuggestionAdapter.ViewHolder2 var4 = new ClassicalSearchActivity.SuggestionAdapter.ViewHolder2();
                var4.titleView = var1.findViewById(2131301057);
                var4.iconView = var1.findViewById(2131301059);
                TextView var5 = var1.findViewById(2131301056);
                return var4;
            }
        }

        /**
         * sug 结果展示中 关键字的高亮显示
         */
        @Override
        public final void bindView(int var1, BaseListAdapter2.BaseViewHolder2 var2, Object var3) {
            if (!PatchProxy.proxy(new Object[]{var1, var2, var3}, this, changeQuickRedirect, false, 11340, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
                String var5 = (String) var3;
                // The row is filled only when the holder and the title are non-null.
                if (!PatchProxy.proxy(new Object[]{var1, var2, var5}, this, changeQuickRedirect, false, 11334, new Class[]{Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, String.class}, Void.TYPE).isSupported && var2 != null) {
                    ClassicalSearchActivity.SuggestionAdapter.ViewHolder2 var4 = (ClassicalSearchActivity.SuggestionAdapter.ViewHolder2) var2;
                    if (var5 != null && !PatchProxy.proxy(new Object[]{var1, var4, var5}, this, changeQuickRedirect, false, 11338, new Class[]{Integer.TYPE, ClassicalSearchActivity.SuggestionAdapter.ViewHolder2.class, String.class}, Void.TYPE).isSupported) {
                        var4.iconView.setImageResource(2131232855);
                        if (!TextUtils.isEmpty(var5)) {
                            // The keyword is the current input trimmed, so leading or trailing
                            // spaces do not prevent a match.
                            String var6 = ClassicalSearchActivity.this.searchEditText.getText().toString().trim();
                            if (!TextUtils.isEmpty(var6)) {
                                boolean var7 = true;
                                // Colors the parts of the title that match the keyword; a null
                                // result means no highlighted text was made.
                                SpannableString var8 = KeywordHighlighter.highlight(ClassicalSearchActivity.this.getResources().getColor(2131100061), var5, var6, var7);
                                if (var8 != null) {
                                    var4.titleView.setText(var8);
                                    return;
                                }
                                // Falls back to the plain title when highlighting gives nothing.
                                var4.titleView.setText(var5);
                            }
                        }
                    }
                }
            }
        }

        public final String getSuggestion(int var1) {
            PatchProxyResult var2 = PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 11337, new Class[]{Integer.TYPE}, String.class);
            if (var2.isSupported) {
                return (String) var2.result;
            } else if (var1 >= 0 && var1 < this.suggestions.size()) {
                return this.suggestions.get(var1);
            } else {
                return null;
            }
        }

        /**
         * Holds the title and icon views found once in onCreateViewHolder.
         */
        public final class ViewHolder2 implements BaseListAdapter2.BaseViewHolder2 {
            public TextView titleView;
            public ImageView iconView;
        }
    }

    /**
     * 输入停顿后按输入框内容请求搜索
     */
    public final Runnable searchRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], Void.TYPE).isSupported) {
                // Reads the text when the delay ends, not when it was posted, so the latest input
                // is searched.
                String var1 = ClassicalSearchActivity.this.searchEditText.getText().toString();
                // Passing false starts a new search at offset 0.
                ClassicalSearchActivity.this.requestSearch(var1, false);
            }
        }
    };

    @Override
    public final void onScrollStateChanged(AbsListView var1, int var2) {
        // States 1 and 2 are AbsListView touch scroll and fling; the keyboard is hidden only when
        // the user actually moves a list, not when it stops.
        if (PatchProxy.proxy(new Object[]{var1, var2}, this, changeQuickRedirect, false, 11323, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported || var2 != 1 && var2 != 2) {
            return;
        }
        ViewUtils.hideKeyboard(this.searchEditText, this);
    }

    @Override
    public final void onTextChanged(CharSequence var1, int var2, int var3, int var4) {
        if (PatchProxy.proxy(new Object[]{var1, var2, var3, var4}, this, changeQuickRedirect, false, 11317, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Each edit turns suggestions back on, so a new response can open the suggestion panel
            // again.
            if (!this.ignoreTextChange) {
                this.suggestEnabled = true; //控制 sug搜索结果的展示
                this.scheduleSearch(var1.toString());
            }

        }
    }

    /**
     * Only onTextChanged acts on edits; the other two watcher callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence var1, int var2, int var3, int var4) {
    }

    @Override
    public final void afterTextChanged(Editable var1) {
    }

    /**
     * 输入变化后延迟请求搜索，输入为空时展示历史
     */
    public final void scheduleSearch(String var1) {
        if (!PatchProxy.proxy(new Object[]{var1}, this, changeQuickRedirect, false, 11318, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The delete button shows only while there is text to delete.
            this.delButton.setVisibility(var1.length() == 0 ? View.GONE : View.VISIBLE);
            if (var1.length() == 0) {
                // Empty input turns off suggestions and returns to history without a network
                // request.
                this.suggestEnabled = false;
                this.showHistory();
            } else {
                // Any text hides the history panel right away, before results arrive.
                this.historyLayout.setVisibility(View.GONE);
                long var2 = System.currentTimeMillis();
                // Edits less than 300 ms apart cancel the pending search and post a new one:
                // typing at 0 ms and 200 ms cancels the first post and searches once at 500 ms.
                if (var2 - this.lastInputTime < 300L) {
                    this.handler.removeCallbacks(this.searchRunnable);
                }
                this.handler.postDelayed(this.searchRunnable, 300L);

                // Stored after posting, so the next edit is measured from this one.
                this.lastInputTime = var2;
            }

        }
    }

    /**
     * 更新history（限定最多10条）的存储
     */
    private void saveToHistory(ClassicalChineseFuzzySearch.ArticlesItem articlesItem) {
        if (PatchProxy.proxy(new Object[]{articlesItem}, this, changeQuickRedirect, false, 11313, new Class[]{ClassicalChineseFuzzySearch.ArticlesItem.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null result from parsing is replaced with an empty list below.
            ArrayList articlesItemArrayList = this.loadHistoryArticles();

            if (articlesItemArrayList == null) {
                articlesItemArrayList = new ArrayList();
            }

            int var2;
            // If the article is already stored, its old entry is removed so that it moves to the
            // front instead of being listed twice.
            if (!((ArrayList) articlesItemArrayList).isEmpty()) {
                for (var2 = 0; var2 < ((ArrayList) articlesItemArrayList).size(); ++var2) {
                    if (((ClassicalChineseFuzzySearch.ArticlesItem) ((ArrayList) articlesItemArrayList).get(var2)).encodeId.equals(articlesItem.encodeId)) {
                        ((ArrayList) articlesItemArrayList).remove(var2);
                        break;
                    }
                }

            }

            // With 10 stored items the last one, the oldest, is dropped: 10 entries with no match
            // become 9, then 10 after the insert.
            if (((ArrayList) articlesItemArrayList).size() >= 10) {
                ((ArrayList) articlesItemArrayList).remove(((ArrayList) articlesItemArrayList).size() - 1);
            }

            ((ArrayList) articlesItemArrayList).add(0, articlesItem);
            // The new item goes to index 0, so the list stays newest first, and the whole list is
            // written back as JSON.
            ClassicalStatusStore.getInstance().saveHistoryContent(GsonUtils.toJson(articlesItemArrayList));
        }
    }


    public final ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> loadHistoryArticles() {
        PatchProxyResult var1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11315, new Class[0], ArrayList.class);
        if (var1.isSupported) {
            return (ArrayList<ClassicalChineseFuzzySearch.ArticlesItem>) var1.result;
        }
        // Parses the stored JSON into article items; saveToHistory also handles the case where
        // this returns null.
        return (ArrayList<ClassicalChineseFuzzySearch.ArticlesItem>) GsonUtils.fromJsonSafe(ClassicalStatusStore.getInstance().getHistoryContent(), new TypeToken<ArrayList<ClassicalChineseFuzzySearch.ArticlesItem>>() {
        }.getType());
    }

    /**
     * Requests fuzzy search results for the key. Responses for a key that no
     * longer matches the input are ignored.
     *
     * @param key    Search keywords
     * @param append whether the next page is loaded
     */
    public final void requestSearch(final String key, boolean append) {
        if (!PatchProxy.proxy(new Object[]{key, Byte.valueOf(append ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11321, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // An empty key sends no request and leaves pageOffset unchanged.
            if (!TextUtils.isEmpty(key)) {
                // A new search resets to offset 0; each later page adds 20, giving offsets 0, 20,
                // 40.
                if (!append) {
                    this.pageOffset = 0;
                } else {
                    this.pageOffset += 20;
                }

                // Requests 20 items from pageOffset.
                NetRequest.request(this, ClassicalChineseFuzzySearch.Input.buildInput(key, this.pageOffset, 20), new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResponse(Object object) {
                        if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11332, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            ClassicalChineseFuzzySearch ccfs = (ClassicalChineseFuzzySearch) object;
                            if (!PatchProxy.proxy(new Object[]{ccfs}, this, changeQuickRedirect, false, 11331, new Class[]{ClassicalChineseFuzzySearch.class}, Void.TYPE).isSupported) {
                                // The comparison is exact and untrimmed, so a response for "abc"
                                // is dropped once the box holds "abc ".
                                if (ClassicalSearchActivity.this.searchEditText.getText().toString().equals(key)) {
                                    ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> var2 = ClassicalSearchActivity.this.resultArticles;
                                    ClassicalSearchActivity.this.updateResults(ccfs, var2, key);
                                }

                            }
                        }
                    }
                }, new SearchErrorListener());
            }
        }
    }

    /**
     * 根据搜索返回更新结果列表，无结果时展示空页面
     *
     * @param response   response of search
     * @param resultList list backing the result adapter
     * @param key        Search keyword, used for highlighting
     */
    private void updateResults(ClassicalChineseFuzzySearch response, ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> resultList, String key) {
        if (!PatchProxy.proxy(new Object[]{response, key}, this, changeQuickRedirect, false, 11322, new Class[]{ClassicalChineseFuzzySearch.class, String.class}, Void.TYPE).isSupported) {
            // A null response, or one with null or no articles, refreshes with no further pages,
            // and shows the empty view only for the first page.
            if (response != null && response.articles != null && !response.articles.isEmpty()) {
                // Offset 0 means a new search, so earlier rows are replaced instead of appended.
                if (this.pageOffset == 0) { //翻页 0
                    resultList.clear(); //数组置空
                    // The adapter is told the list is empty before it is refilled, so it never
                    // shows a mix of old and new rows.
                    this.resultAdapter.notifyDataSetChanged();
                    resultList.addAll(response.articles);
                    this.resultAdapter.setSearchResults(key, resultList);
                    // Reattaching the adapter and selecting row 0 brings a new search back to the
                    // top.
                    this.resultListView.setAdapter(this.resultAdapter);
                    this.resultListView.setSelection(0);
                    // The third argument is the server's hasMore flag, which lets the pull view
                    // offer another page.
                    this.pullView.refresh(false, false, response.hasMore);
                    // Suggestions are built only from the first page of a search.
                    this.updateSuggestion(resultList);
                } else {
                    // Later pages are added after the existing rows, and the keyword is passed
                    // again for highlighting.
                    resultList.addAll(response.articles);
                    this.resultAdapter.setSearchResults(key, resultList);
                    this.pullView.refresh(false, false, response.hasMore);
                }

            } else if (this.pageOffset != 0) {
                this.pullView.refresh(false, false, false);
            } else {
                this.pullView.getLayoutSwitchViewUtil().showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                this.pullView.refresh(true, false, false);
            }

        }
    }

    /**
     * 用搜索结果的标题更新sug列表
     */
    private void updateSuggestion(ArrayList<ClassicalChineseFuzzySearch.ArticlesItem> articles) {
        // Nothing changes while suggestEnabled is false, such as after the search button.
        if (PatchProxy.proxy(new Object[]{articles}, this, changeQuickRedirect, false, 11320, new Class[]{ArrayList.class}, Void.TYPE).isSupported || !this.suggestEnabled) { //控制 sug搜索结果的展示
            return;
        }
        // Every title in the current result list becomes one suggestion, in the same order.
        this.suggestionTitles.clear();
        int var2 = articles.size();
        for (int i = 0; i < var2; i++) {
            String title = articles.get(i).title;
            this.suggestionTitles.add(title);
        }

        // The suggestion panel replaces the result list on screen.
        this.suggestLayout.setVisibility(View.VISIBLE);
        this.pullView.setVisibility(View.GONE);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE).isSupported
                && this.associateListView.getVisibility() == View.VISIBLE) {
            // A visible history list fades out while moving up by 100 dp;
            // SearchAnimationEndListener receives the end of the animation.
            this.associateListView.animate().alpha(0.0F).translationY(-DisplayUtils.dpToPx(100.0F))
                    .setListener(new SearchAnimationEndListener(this)).start();
        }
        if (!EditTextUtils.c(this.searchEditText) && this.suggestListView != null) {
            if (this.suggestionAdapter == null) {
                // The adapter is built on first use with the shared title list and attached to the
                // suggestion list.
                this.suggestionAdapter = new ClassicalSearchActivity.SuggestionAdapter(this, this.suggestionTitles);
                this.suggestListView.setAdapter(this.suggestionAdapter);
                return;
            }
            if (PatchProxy.proxy(new Object[]{this.suggestionTitles}, this.suggestionAdapter, SuggestionAdapter.changeQuickRedirect, false, 11333, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Later calls reuse the adapter, pointing it at the refilled list and redrawing.
            this.suggestionAdapter.suggestions = this.suggestionTitles;
            this.suggestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scroll positions are not used; only the state changes above matter.
     */
    @Override
    public final void onScroll(AbsListView var1, int var2, int var3, int var4) {
    }
}
