/*
 * Drives the paper-search screen from SearchState snapshots. User events such as typing, clearing,
 * the search button, the IME search action, history taps, result taps and pull-to-load become
 * calls on the presenter, which is cast to PaperSearchPresenter2. Several listeners run the
 * presenter's logic inline: they copy getState(), modify the copy and push it back through
 * setState. setState then picks the visible panel. It shows search history when the text is empty,
 * the hint list when hints exist, and otherwise the result list or an empty or error view. init
 * must run before any event or setState, because it looks up the child views and attaches the
 * listeners built in the constructor. setPresenter must also be called before events arrive.
 */
package com.baidu.homework.activity.papers.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.composition.HistoryWordAdapter;
import com.baidu.homework.activity.papers.PageTracker;
import com.baidu.homework.common.net.model.v1.EvaluationPaperList;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;

import app.display2.ListStateView;
import app.search.cache2.SearchViewHelper;
import diagnostics.Logger2;
import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives history-word deletions from HistoryWordAdapter. init registers it as the adapter's
 * deleteListener.
 */
public class PaperSearchView extends FrameLayout implements PaperSearchContract, HistoryWordAdapter.HistoryWordDeleteListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Back button taken from the host SearchView in init. The click handler compares views by
     * identity to dispatch.
     */
    private View mBack;

    /**
     * Holds the SearchView's search button (getSearchButton). A click runs a search with
     * state.searchText.
     */
    private TextView mSearchText;

    /**
     * SearchView's delete button. A click empties the search text and asks for the keyboard to be
     * hidden.
     */
    View clearTextBtn;
    ToastUtil dialogUtil = new ToastUtil();
    /**
     * Switches the result container between its main view and an empty view. It stays null until
     * init, which is why setState checks it for null.
     */
    ListStateView switchViewUtil;
    private EditText searchTextView;
    private ListPullView searchHintList;
    PageTracker searchResultListAdapter;
    PageTracker searchHintListAdapter;
    private ListView searchRecordList;
    HistoryWordAdapter searchRecordAdapter;
    PaperSearchPresenter paperSearchPresenter;
    /**
     * Last state given to setState, returned as-is by getState. setState reads the previous value
     * to decide whether to scroll results to the top.
     */
    PaperSearchContract.SearchState state;
    private ViewGroup searchResultContainer;
    private ViewGroup searchRecordContainer;
    private ListPullView searchResultList;
    private Logger2 log;
    private View.OnClickListener onClickHandler;
    private SearchView.ITextWatcher textWatcher;
    private ListPullView.ListPullUpdateListener onUpdateListener;
    private AdapterView.OnItemClickListener hintItemClickListener;
    private AdapterView.OnItemClickListener searchItemClickListener;
    private AdapterView.OnItemClickListener searchRecordItemClickListener;
    private TextView.OnEditorActionListener imeActionListener;

    /**
     * Builds all listeners up front. None is attached to a view until init runs.
     */
    public PaperSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.log = Logger2.forTag(getClass().getName());
        this.onClickHandler = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5791, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dispatch is by view identity, except the clear-history button, which is matched
                // by id because no field holds it.
                final PaperSearchView paperSearchView = PaperSearchView.this;
                // Back press is forwarded to the host, so the context must be an Activity or the
                // cast fails.
                if (view == PaperSearchView.getBackView(paperSearchView)) {
                    ((Activity) paperSearchView.getContext()).onBackPressed();
                    return;
                }
                // Clears the text through the presenter. With softInputState 1, setState calls
                // hideSoftInput, and the empty text then switches the screen to the history panel.
                if (view == paperSearchView.clearTextBtn) {
                    PaperSearchPresenter2 paperSearchPresenter2 = (PaperSearchPresenter2) paperSearchView.paperSearchPresenter;
                    if (PatchProxy.proxy(new Object[0], paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5769, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PaperSearchContract.SearchState copy = paperSearchPresenter2.view.getState().copy();
                    copy.searchText = "";
                    copy.softInputState = 1;
                    paperSearchPresenter2.logger.debug("clearSearchText");
                    paperSearchPresenter2.view.setState(copy);
                    return;
                }
                if (view == PaperSearchView.getSearchButton(paperSearchView)) {
                    ((PaperSearchPresenter2) paperSearchView.paperSearchPresenter).search(paperSearchView.state.searchText);
                    return;
                }
                // Clearing history only happens after confirmation. The left button just dismisses
                // the dialog, and the right button wipes the records.
                if (view.getId() == R.id.button_clearhistory) {
                    // Ask for confirmation before clearing the search history
                    MessageDialogBuilder builder = paperSearchView.dialogUtil.messageDialog((Activity) paperSearchView.getContext());
                    builder.title = paperSearchView.getContext().getString(2131821139);
                    builder.message = paperSearchView.getContext().getString(2131820932);
                    builder.footer = paperSearchView.getContext().getString(2131820912);
                    ((ConfirmDialogBuilder) builder.setListener(new ToastUtil.ButtonClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5792, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            PaperSearchView.this.dialogUtil.dismissDialog();
                        }

                        @Override
                        public final void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5793, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Confirmed clear: the presenter is given an empty history list to
                            // save, and the new state is pushed.
                            PaperSearchPresenter2 paperSearchPresenter2 = (PaperSearchPresenter2) PaperSearchView.this.paperSearchPresenter;
                            if (PatchProxy.proxy(new Object[0], paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5775, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            PaperSearchContract.SearchState copy = paperSearchPresenter2.view.getState().copy();
                            // A new list is assigned instead of clearing the existing one, because
                            // copy() shares the same searchRecord list with earlier states.
                            copy.searchRecord = new ArrayList<>();
                            paperSearchPresenter2.saveSearchHistory(copy.searchRecord);
                            paperSearchPresenter2.view.setState(copy);
                        }
                    })).build();
                }
            }
        };
        this.textWatcher = new SearchView.ITextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 5794, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Text equal to state.searchText is ignored. When setState calls setText itself,
                // this watcher fires with the same text, so it returns here instead of pushing
                // another state.
                final String obj = editable.toString();
                if (TextUtils.equals(obj, PaperSearchView.this.state.searchText)) {
                    return;
                }
                // The update is posted to the view's message queue rather than run inside the
                // EditText callback.
                PaperSearchView.this.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5795, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        PaperSearchPresenter paperSearchPresenter = PaperSearchView.this.paperSearchPresenter;
                        String str = obj;
                        PaperSearchPresenter2 paperSearchPresenter2 = (PaperSearchPresenter2) paperSearchPresenter;
                        if (PatchProxy.proxy(new Object[]{str}, paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5768, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A text change discards hints, results and the empty hint, so setState
                        // falls back to the history panel or the bare result area until new data
                        // arrives.
                        PaperSearchContract.SearchState copy = paperSearchPresenter2.view.getState().copy();
                        copy.showEmptyHint = false;
                        copy.hintList = null;
                        copy.searchResultList = null;
                        copy.searchText = str;
                        // Debounces hint loading. Any pending hint load is cancelled, and a new
                        // one is scheduled 200 ms later only if the trimmed text is non-empty. For
                        // example, typing "a" then "b" within 200 ms leaves one load for "ab", and
                        // typing only spaces schedules none.
                        paperSearchPresenter2.handler.removeCallbacks(paperSearchPresenter2.hintLoader);
                        String trim = str.trim();
                        if (!TextUtils.isEmpty(trim)) {
                            paperSearchPresenter2.handler.postDelayed(paperSearchPresenter2.hintLoader, 200L);
                        }
                        paperSearchPresenter2.logger.debug("textChange");
                        paperSearchPresenter2.view.setState(copy);
                    }
                });
            }

            @Override
            public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
        this.onUpdateListener = new ListPullView.ListPullUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onUpdate(boolean z) {
                // The flag separates a next-page load (true) from a reload from the first page
                // (false).
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5796, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PaperSearchPresenter paperSearchPresenter = PaperSearchView.this.paperSearchPresenter;
                PaperSearchPresenter2 paperSearchPresenter2 = (PaperSearchPresenter2) paperSearchPresenter;
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5771, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PaperSearchContract.SearchState state = paperSearchPresenter2.view.getState();
                // Trace: with z true and hasMore false, copy is null and nothing happens. With z
                // true and hasMore true, the state is copied and pageNumber is kept. With z false,
                // the state is always copied and pageNumber is set to 0 below.
                PaperSearchContract.SearchState copy = z ? !state.hasMore ? null : state.copy() : state.copy();
                if (copy == null) {
                    return;
                }
                if (!z) {
                    copy.pageNumber = 0;
                }
                // The loading state is pushed to the view first, and then doSearch gets the same
                // copy, so the list shows loading before the request starts.
                copy.isLoading = true;
                copy.isLoadError = false;
                paperSearchPresenter2.logger.debug("onLoadMore");
                paperSearchPresenter2.view.setState(copy);
                paperSearchPresenter2.doSearch(copy);
            }
        };
        this.hintItemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Positions at or beyond the adapter's count are ignored, so only real hint items
                // open a paper.
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 5797, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || i >= PaperSearchView.this.searchHintListAdapter.getCount()) {
                    return;
                }
                EvaluationPaperList.ListItem listItem = PaperSearchView.this.searchHintListAdapter.getItemAt(i);
                ((PaperSearchPresenter2) PaperSearchView.this.paperSearchPresenter).openPaper(listItem);
            }
        };
        this.searchItemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Same count guard as the hint list. A tapped result opens its paper through the
                // presenter.
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 5798, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || i >= PaperSearchView.this.searchResultListAdapter.getCount()) {
                    return;
                }
                EvaluationPaperList.ListItem listItem = PaperSearchView.this.searchResultListAdapter.getItemAt(i);
                ((PaperSearchPresenter2) PaperSearchView.this.paperSearchPresenter).openPaper(listItem);
            }
        };
        this.searchRecordItemClickListener = new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 5799, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported || i >= PaperSearchView.this.searchRecordAdapter.getCount()) {
                    return;
                }
                // Tapping a history word runs a full search for that word.
                String item = PaperSearchView.this.searchRecordAdapter.getItem(i).toString();
                ((PaperSearchPresenter2) PaperSearchView.this.paperSearchPresenter).search(item);
            }
        };
        this.imeActionListener = new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, new Integer(i), keyEvent}, this, changeQuickRedirect, false, 5800, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH. It is turned into a click on the
                // search button, so it follows the same path as a tap. Returning false leaves the
                // event unconsumed.
                if (i == 3) {
                    if (PaperSearchView.getSearchButton(PaperSearchView.this) != null) {
                        PaperSearchView.getSearchButton(PaperSearchView.this).performClick();
                    }
                }
                return false;
            }
        };
    }

    /**
     * Static accessors let the anonymous listeners read the private button fields.
     */
    public static View getBackView(PaperSearchView paperSearchView) {
        return paperSearchView.mBack;
    }

    public static TextView getSearchButton(PaperSearchView paperSearchView) {
        return paperSearchView.mSearchText;
    }

    @Override
    public PaperSearchContract.SearchState getState() {
        return this.state;
    }

    /**
     * Must run after the layout is inflated, since it uses findViewById, and before setState,
     * which dereferences the views and adapters set here.
     */
    public void init(SearchView searchView) {
        if (PatchProxy.proxy(new Object[]{searchView}, this, changeQuickRedirect, false, 5788, new Class[]{SearchView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.searchTextView = searchView.getSearchEditText();
        this.searchTextView.setHint("输入试卷名称");
        this.searchHintList = findViewById(R.id.search_hint_layer);
        // Pull-down is turned off on both lists. Only the result list gets the update listener, so
        // only it loads more pages.
        this.searchHintList.setCanPullDown(false);
        this.searchResultList = findViewById(R.id.search_content_list);
        this.searchRecordList = findViewById(R.id.search_record_list);
        this.clearTextBtn = searchView.getDelButton();
        this.searchResultContainer = findViewById(R.id.search_result_container);
        this.searchRecordContainer = findViewById(R.id.search_record_container);
        this.clearTextBtn.setOnClickListener(this.onClickHandler);
        this.mSearchText = searchView.getSearchButton();
        this.mSearchText.setOnClickListener(this.onClickHandler);
        this.mBack = searchView.getBackButton();
        this.mBack.setOnClickListener(this.onClickHandler);
        findViewById(R.id.button_clearhistory).setOnClickListener(this.onClickHandler);
        searchView.setITextWatcher(this.textWatcher);
        this.searchTextView.setOnEditorActionListener(this.imeActionListener);
        this.searchResultListAdapter = new PageTracker(getContext());
        this.searchResultList.getListView().setAdapter(this.searchResultListAdapter);
        this.searchHintListAdapter = new PageTracker(getContext());
        this.searchHintList.getListView().setAdapter(this.searchHintListAdapter);
        // The history adapter starts with no words. setState gives it words and attaches it to the
        // list only when there are records to show.
        this.searchRecordAdapter = new HistoryWordAdapter(getContext(), null);
        this.searchRecordAdapter.deleteListener = this;
        this.searchResultList.setOnUpdateListener(this.onUpdateListener);
        this.searchResultList.setCanPullDown(false);
        this.searchHintList.getListView().setOnItemClickListener(this.hintItemClickListener);
        this.searchResultList.getListView().setOnItemClickListener(this.searchItemClickListener);
        this.searchRecordList.setOnItemClickListener(this.searchRecordItemClickListener);
        SearchViewHelper.bindEnterKeyToButton(this.searchTextView, this.mSearchText);
        // The switcher wraps the result container with a click listener that does nothing, and
        // starts on the main view.
        this.switchViewUtil = new ListStateView(getContext(), findViewById(R.id.search_result_container), new NoopClickListener());
        this.switchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
    }

    @Override
    public void setState(PaperSearchContract.SearchState searchState) {
        if (PatchProxy.proxy(new Object[]{searchState}, this, changeQuickRedirect, false, 5789, new Class[]{PaperSearchContract.SearchState.class}, Void.TYPE).isSupported) {
            return;
        }
        this.log.debug("state: " + searchState);
        // The previous state is kept only to check whether it already had results (see the
        // scroll-to-top check below).
        PaperSearchContract.SearchState searchState2 = this.state;
        this.state = searchState;
        // Keyboard requests are acted on here and then cleared on the passed-in object. Any holder
        // of that same object sees 0 afterwards.
        if (this.state.softInputState == 2) {
            ActivityUtil.hideSoftInputFromWindow((Activity) getContext());
        } else if (this.state.softInputState == 1) {
            ActivityUtil.hideSoftInput((Activity) getContext());
        }
        this.state.softInputState = 0;
        // setText only runs when the text differs, which avoids resetting the cursor while the
        // user types. After an external change, the cursor goes to the end of the new text.
        if (!TextUtils.equals(searchState.searchText, this.searchTextView.getText())) {
            this.searchTextView.setText(searchState.searchText);
            if (searchState.searchText != null) {
                this.searchTextView.setSelection(searchState.searchText.length());
            }
        }
        // Each state starts from the main view, so the empty view shows only when the branch below
        // chooses it again.
        if (this.switchViewUtil != null) {
            this.switchViewUtil.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
        }
        // Empty text: results and hints are hidden. History is shown only when the record list is
        // non-empty, and otherwise nothing is shown.
        if (TextUtils.isEmpty(searchState.searchText)) {
            this.searchResultContainer.setVisibility(View.GONE);
            this.searchHintList.setVisibility(View.GONE);
            if (searchState.searchRecord == null || searchState.searchRecord.isEmpty()) {
                this.searchRecordContainer.setVisibility(View.GONE);
                return;
            }
            this.searchRecordAdapter.setWords(searchState.searchRecord);
            this.searchRecordList.setAdapter(this.searchRecordAdapter);
            this.searchRecordContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Non-empty text: hints, when present, take priority over results (see the final block).
        this.searchRecordContainer.setVisibility(View.GONE);
        if (searchState.hintList == null || searchState.hintList.isEmpty()) {
            this.searchHintList.setVisibility(View.GONE);
            this.searchResultList.prepareLoad(this.state.pageSize);
            if (searchState.searchResultList != null && !searchState.searchResultList.isEmpty()) {
                this.searchResultContainer.setVisibility(View.VISIBLE);
                this.searchResultListAdapter.setItems(searchState.searchResultList);
                // Results scroll to the top only when the previous state had no result list. A new
                // search arrives after a text change has nulled the list, so it starts at the top.
                // A next page arrives with the list already set, so the scroll position is kept.
                if (searchState2.searchResultList == null) {
                    this.searchResultList.getListView().setSelection(0);
                }
                this.searchResultList.refresh(false, this.state.isLoadError, this.state.hasMore);
                return;
            }
            // Loading with nothing to show yet: the container is made visible, but the list is not
            // refreshed.
            if (searchState.isLoading) {
                this.searchResultContainer.setVisibility(View.VISIBLE);
                return;
            }
            // Load error with no results: the list is refreshed in its error form so the user sees
            // the failure.
            if (searchState.isLoadError) {
                this.searchResultContainer.setVisibility(View.VISIBLE);
                this.searchResultList.refresh(true, true, searchState.hasMore);
                return;
            }
            // No results, not loading and no error. The empty view appears only if showEmptyHint
            // is set. Because copy() drops that flag, a later derived state hides the empty view
            // again unless the presenter sets the flag once more.
            this.searchResultContainer.setVisibility(View.GONE);
            if (!searchState.showEmptyHint || this.switchViewUtil == null) {
                return;
            }
            ListStateView.SwitchViewBuilder builder = this.switchViewUtil.createBuilder();
            builder.viewType = ListStateSwitcher.StateViewType.EMPTY_VIEW;
            builder.text = "";
            builder.description = "暂搜索不到";
            builder.apply();
            this.switchViewUtil.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
            return;
        }
        // Hint branch: the results are hidden, the hints are shown, and the hint list jumps back
        // to its first row.
        this.searchResultContainer.setVisibility(View.GONE);
        this.searchHintList.setVisibility(View.VISIBLE);
        this.searchHintListAdapter.setItems(searchState.hintList);
        this.searchHintList.getListView().setSelection(0);
    }

    @Override
    public void onHistoryWordDelete(List<String> list, String str) {
        if (PatchProxy.proxy(new Object[]{list, str}, this, changeQuickRedirect, false, 5790, new Class[]{List.class, String.class}, Void.TYPE).isSupported || this.paperSearchPresenter == null || this.searchRecordAdapter == null) {
            return;
        }
        PaperSearchPresenter paperSearchPresenter = this.paperSearchPresenter;
        PaperSearchPresenter2 paperSearchPresenter2 = (PaperSearchPresenter2) paperSearchPresenter;
        if (!PatchProxy.proxy(new Object[]{list, str}, paperSearchPresenter2, PaperSearchPresenter2.changeQuickRedirect, false, 5778, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            // A null or empty list is neither edited nor saved. List.remove drops only the first
            // match, so a word stored twice keeps one copy. The adapter is refreshed in every case
            // that gets past the first guard.
            if (list != null && list.size() > 0) {
                if (list.contains(str)) {
                    list.remove(str);
                }
                paperSearchPresenter2.saveSearchHistory(list);
            }
        }
        this.searchRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(PaperSearchPresenter paperSearchPresenter) {
        this.paperSearchPresenter = paperSearchPresenter;
    }
}
