/*
 * Provides a two-mode search bar for picking a composition theme. In edit mode the user types into
 * mSearchText, and each edit goes through textWatcher and onAfterTextChanged, which sends a
 * cancellable suggestion request whose results fill a ListView through ThemeSearchAdapter. In
 * browse mode the text field is hidden and the chosen keyword shows as a single tag in
 * CompositionTagsView. Submitting, whether by the search button, the IME search key or a
 * suggestion row, goes through doSearch, which cancels the pending request, hides the panels and
 * keyboard, notifies SearchBarActionListener and then switches to browse mode through
 * onSearchAction. The request field holds at most one live request, cancelled on new input, on
 * search and on detach; most methods first consult PatchProxy and return early when it reports the
 * call as handled.
 */
package com.baidu.homework.activity.composition.submit;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.media.TextHelper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.activity.composition.CompositionTagsView;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchcomptheme;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.ActivityUtils;
import com.google.android.exoplayer2.EditTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates its own layout from the two-argument constructor, so it is meant to be declared in XML.
 * Several paths cast getContext() to Activity without a check, so the bar needs an Activity as its
 * host.
 */
public class CompositionThemeSearchBar extends LinearLayout implements View.OnClickListener {
    /**
     * Read by the PatchProxy.proxy calls in this class; when a call is reported as supported, the
     * local body is skipped and the proxied result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    Context mContext;
    ThemeSearchAdapter mAdapter;

    private View mSearchClear;
    private View mSearchTextWrapper;
    private TextView mExceptionDesc;
    private ImageView mExceptionImg;
    EditText mSearchText;
    TextView mSearch;

    RelativeLayout mSearchListWrapper;

    ListView mListView;

    private LinearLayout mExceptionContainer;

    /**
     * Keyword of the last completed search; onSearchAction compares the next keyword against it to
     * decide whether the key tag is rebuilt.
     */
    private String oldSearchKeyWord ;

    /**
     * Sent with each suggestion request to scope the results; stays 0 until setThemeId is called.
     */
    private long themeId = 0;

    private ImageButton mBack;

    /**
     * The single suggestion request that may still be pending; each requestSugItems call cancels
     * it before replacing it, so only the latest keyword's request stays live.
     */
    private AppRequest<?> request;

    private CompositionTagsView mSearchTagsView;

    SearchBarActionListener onSearchBarActionListener;

    /**
     * Kept in a field so switchSearchBarMode can detach it while writing the tag keyword back into
     * the field, which stops that write from firing a new suggestion request.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 1513, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // All text-change handling lives in onAfterTextChanged, which runs once the Editable
            // holds the final text of the edit.
            onAfterTextChanged(editable);
        }
    };

    public CompositionThemeSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Hides the keyboard before delegating to the Activity's back handling; does nothing when the
     * view is not hosted in an Activity.
     */
    private void backPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1512, new Class[0], Void.TYPE).isSupported || !(getContext() instanceof Activity)) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
        ((Activity) getContext()).onBackPressed();
    }

    /**
     * 文件描述：创建关键字Tag
     */
    private List<CompositionTagsView.TagItem> createKeyTagView(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1507, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<CompositionTagsView.TagItem>) result.result;
        }
        // Builds a one-element list: the inflated tag_search_key view showing the text, wrapped in
        // a TagItem; initTags takes this list, and the tag click handler treats index 0 as this
        // keyword tag.
        View keyTagView = inflate(getContext(), R.layout.tag_search_key, null);
        TextView textView = keyTagView.findViewById(R.id.tag_search_key_text);
        textView.setText(text);
        CompositionTagsView.TagItem tag = new CompositionTagsView.TagItem(text, keyTagView);
        List<CompositionTagsView.TagItem> ls = new ArrayList<>();
        ls.add(tag);
        return ls;
    }

    /**
     * Runs once from the constructor. It inflates the layout into this view, caches the child
     * views and wires the listeners, so fields like mSearchText are usable only after it returns.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1494, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inflate(getContext(), R.layout.composition_search_bar, this);
        mSearchListWrapper = findViewById(R.id.search_list);
        mListView = findViewById(R.id.search_list_view);
        mExceptionContainer = findViewById(R.id.exception_container);
        mExceptionImg = findViewById(R.id.exception_image);
        mExceptionDesc = findViewById(R.id.exception_image_text);
        mBack = findViewById(R.id.shooting_back_return);
        mSearchText = findViewById(R.id.search_text);
        mSearchClear = findViewById(R.id.search_clear);
        mSearch = findViewById(R.id.composition_search_title);
        mSearchTextWrapper = findViewById(R.id.search_text_wrapper);
        mSearchTagsView = findViewById(R.id.search_tag_view);

        mBack.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.card_common_arrow_left));

        // Both lower panels start hidden; showNoKeyWordWhenInit or the first text change reveals
        // one of them.
        mSearchListWrapper.setVisibility(GONE);
        mExceptionContainer.setVisibility(GONE);

        // The leading icon gets explicit 20dp bounds because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.card_blank_searchbar_icon);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(getContext(), 20.0F), DisplayUtils.dpToPx(getContext(), 20.0F));
        mSearchText.setCompoundDrawables(drawable, null, null, null);
        mSearchClear.setOnClickListener(this);

        mSearch.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSearchText.setOnClickListener(this);

        mSearchText.addTextChangedListener(textWatcher);

        // Syncs the search button with any text already in the field before the watcher has run;
        // an empty field disables it, matching the rule in onAfterTextChanged.
        if (mSearchText.getText().toString().length() > 0) {
            mSearch.setEnabled(true);
        } else {
            mSearch.setEnabled(false);
        }

        // Tapping the field refreshes suggestions for its current text, or shows the message panel
        // when showSearchListView's conditions are not met.
        mSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1518, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showSearchListView();
            }
        });

        mSearchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1519, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
            }
        });

        // Maps the keyboard's search action onto the search button, so both paths share the
        // non-empty check in onClick; returning false leaves the IME's default handling in place.
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(actionId), keyEvent}, this, changeQuickRedirect, false, 1520, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearch.performClick();
                }
                return false;
            }
        });

        // Tapping the tag strip or the keyword tag at index 0 returns to edit mode so the keyword
        // can be changed.
        mSearchTagsView.setScrollTagsClickListener(new CompositionTagsView.ScrollTagsClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1521, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                switchSearchBarMode(true);
            }
        });

        mSearchTagsView.setTagClickListener(new CompositionTagsView.TagClickListener() {
            @Override
            public void onTagClick(CompositionTagsView.TagItem tag, View parent, int position) {
                if (PatchProxy.proxy(new Object[]{tag, parent, new Integer(position)}, this, changeQuickRedirect, false, 1522, new Class[]{CompositionTagsView.TagItem.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (tag.index == 0) {//搜索key tag
                    switchSearchBarMode(true);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores clicks at positions the adapter has no item for; the
                // title is trimmed, and an empty title does not start a search.
                if (!(PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 1523, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) && mAdapter != null && position < mAdapter.getCount()) {
                    Searchcomptheme.ListItem listItem = mAdapter.getListItem(position);
                    if (!TextUtils.isEmpty(listItem.title.trim())) {
                        doSearch(listItem.title.trim());
                    }
                }
            }
        });

        // Tapping the list's background closes the suggestions and the keyboard; when a keyword
        // tag exists this also flips back to browse mode.
        mSearchListWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1524, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideSearchSuggestionList();
                hideInputMethodAndClearFocus();
            }
        });

        // Touching the message panel only hides the keyboard; returning false lets the normal
        // touch handling continue.
        mExceptionContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 1525, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
                return false;
            }
        });
    }

    /**
     * 搜索操作
     *
     * @param searchKey
     */
    private void onSearchAction(String searchKey) {
        if (PatchProxy.proxy(new Object[]{searchKey}, this, changeQuickRedirect, false, 1506, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On a repeat of the previous keyword, initTags gets null instead of a rebuilt list. An
        // empty previous keyword always takes the rebuild branch.
        if (!TextUtils.isEmpty(oldSearchKeyWord) && oldSearchKeyWord.equals(searchKey)) {
            mSearchTagsView.initTags(null);// 搜索相同关键字，不做改变
        } else {
            mSearchTagsView.initTags(createKeyTagView(searchKey));
        }
        // Recorded before switching mode, because switchSearchBarMode(false) reads the tag text
        // that initTags just set and copies it into the field.
        oldSearchKeyWord = searchKey;
        switchSearchBarMode(false);
    }

    private void requestSugItems(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1511, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps at most one suggestion request alive. When typing goes "a", "ab",
        // "abc", only the "abc" request is still live to update the list.
        if (request != null) {
            request.cancel();
        }
        InputBase input = Searchcomptheme.Input.buildInput(keyword,themeId,0,Integer.MAX_VALUE);
        input.__needCache = true;
        // Errors go to SearchErrorListener, whose handler does nothing, so the panels stay as they
        // were.
        request = NetRequest.request(getContext(), input, new NetRequest.ResponseListener<Searchcomptheme>() {
            @Override
            public void onResponse(Searchcomptheme res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 1516, new Class[]{Searchcomptheme.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response, a null list and an empty list all collapse to the empty list,
                // which hides the suggestions and shows the no-results message.
                List<Searchcomptheme.ListItem> searchList = new ArrayList<>();
                if (res != null && res.list != null && res.list.size() > 0) {
                    searchList = res.list;
                }
                if (searchList.size() > 0) {
                    showAutoCompleteListView(searchList);
                } else {
                    mSearchListWrapper.setVisibility(GONE);
                    mExceptionContainer.setVisibility(VISIBLE);
                    mExceptionImg.setImageResource(R.drawable.icon_nodata);
                    mExceptionDesc.setText("没有搜到相应的主题哦~");
                }
            }

        }, new SearchErrorListener());
    }

    /**
     * Public entry for running a search, used by the search button, the IME action and suggestion
     * rows. The pending suggestion request is cancelled before the panels are hidden, and the
     * external listener is notified before onSearchAction rebuilds the tag and switches to browse
     * mode.
     */
    public void doSearch(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1496, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (request != null) {
            request.cancel();
        }
        hideSearchSuggestionList();
        hideSearchHistoryAndHotWord();
        hideInputMethodAndClearFocus();
        if (onSearchBarActionListener != null) {
            onSearchBarActionListener.onSearchAction(key);
        }
        onSearchAction(key);
    }

    /**
     * Besides hiding the keyboard, this returns to browse mode only when a keyword tag exists;
     * before any completed search the bar stays in edit mode.
     */
    public void hideInputMethodAndClearFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow((Activity) getContext());

        if (!TextUtils.isEmpty(mSearchTagsView.getKeyTagText())) {
            switchSearchBarMode(false);
        }
    }

    public void hideSearchHistoryAndHotWord() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1498, new Class[0], Void.TYPE).isSupported && mExceptionContainer.getVisibility() == VISIBLE) {
            mExceptionContainer.setVisibility(GONE);
        }
    }

    public void hideSearchSuggestionList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSearchListWrapper.setVisibility(GONE);
    }

    /**
     * Edit mode is defined only by the text wrapper's visibility, which switchSearchBarMode
     * toggles.
     */
    public boolean isEditMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1504, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (mSearchTextWrapper.getVisibility() == VISIBLE);
    }

    public boolean isExceptionViewShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1500, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (mExceptionContainer.getVisibility() == VISIBLE);
    }

    public boolean isSearchListViewShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1499, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return (mSearchListWrapper.getVisibility() == VISIBLE);
    }

    /**
     * Called by textWatcher on every edit. The clear and search buttons follow the raw length,
     * while the request decision uses trimmed text, so "  " enables search yet cancels the pending
     * request and shows the prompt panel instead of querying.
     */
    public void onAfterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 1493, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editable.toString().length() > 0) {
            mSearchClear.setVisibility(VISIBLE);
            mSearch.setEnabled(true);
        } else {
            mSearchClear.setVisibility(GONE);
            mSearch.setEnabled(false);
        }
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            requestSugItems(editable.toString().trim());
        } else {
            if (request != null) {
                request.cancel();
            }
            showSearchHistoryAndHotWord();
        }
    }

    /**
     * One handler for the back, clear and search buttons and the field. Clearing empties the text,
     * which also runs onAfterTextChanged, then refocuses the field. Searching submits only a
     * non-empty value from TextHelper.b.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1495, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == mBack) {
            backPressed();
        } else if (view == mSearchClear) {
            if (mSearchText != null) {
                mSearchText.setText("");
                showSearchHistoryAndHotWord();
                ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
            }
        } else if (view == mSearch) {
            String searchKey = TextHelper.b(mSearchText);
            if (mSearchText != null && !TextUtils.isEmpty(searchKey)) {
                doSearch(searchKey);
            }
        } else if (view == mSearchText) {
            if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                showSearchHistoryAndHotWord();
            }
        }
    }

    /**
     * Cancels the pending suggestion request when the view leaves the window, so no response is
     * handled by a detached bar.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        AppRequest<?> task = request;
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns off the
     * notification in doSearch.
     */
    public void setOnSearchBarActionListener(SearchBarActionListener onSearchBarActionListener) {
        this.onSearchBarActionListener = onSearchBarActionListener;
    }

    /**
     * Takes effect on the next suggestion request; a request already sent keeps the id it was
     * built with.
     */
    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    /**
     * Shows the suggestion panel. When EditTextUtils.c(mSearchText) is false, it creates the
     * adapter on first use and afterwards swaps its data, so the ListView keeps one adapter across
     * keystrokes; when it is true, it falls back to the prompt panel.
     */
    public void showAutoCompleteListView(List<Searchcomptheme.ListItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1510, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mSearchListWrapper.setVisibility(VISIBLE);
        mExceptionContainer.setVisibility(GONE);
        if (!EditTextUtils.c(mSearchText) && mListView != null) {
            if (mAdapter == null) {
                mAdapter = new ThemeSearchAdapter(getContext(), items);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(items);
            }
        } else if (EditTextUtils.c(mSearchText)) {
            showSearchHistoryAndHotWord();
        }
    }

    /**
     * Schedules two steps on the calling thread's Looper: the prompt panel after 400 ms, then
     * focusing the field after 500 ms, with the second step skipped outside an Activity. The
     * no-argument Handler constructor needs the caller to be on a thread with a Looper.
     */
    public void showNoKeyWordWhenInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //弹出热词
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1514, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showSearchHistoryAndHotWord();
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1515, new Class[0], Void.TYPE).isSupported || !(getContext() instanceof Activity)) {
                    return;
                }
                ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
            }
        }, 500);
    }

    /**
     * Reuses the exception panel as the empty-input prompt with its own image and text.
     * requestSugItems' no-result branch fills the same views differently, so whichever ran last
     * decides what the panel shows.
     */
    public void showSearchHistoryAndHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSearchListWrapper.setVisibility(GONE);
        mExceptionContainer.setVisibility(VISIBLE);
        mExceptionImg.setImageResource(R.drawable.icon_no_history);
        mExceptionDesc.setText("请输入主题名称");
    }

    /**
     * In edit mode, and when EditTextUtils.c(mSearchText) is false, it moves the cursor to the end
     * if the field lacks focus, re-requests suggestions and focuses the field. Otherwise it shows
     * the exception panel with whatever image and text it last held.
     */
    public void showSearchListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!EditTextUtils.c(mSearchText) && isEditMode()) {
            if (!mSearchText.hasFocus()) {
                // setSelection throws when the index lies outside the text; here the exception is
                // only logged.
                try {
                    mSearchText.setSelection(mSearchText.getText().toString().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            requestSugItems(TextHelper.b(mSearchText));
            ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
        } else {
            mSearchListWrapper.setVisibility(GONE);
            mExceptionContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 文件描述：切换搜索框的编辑/浏览模式
     *
     * @return void
     */
    public void switchSearchBarMode(boolean isEdit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1505, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Edit mode shows the field and hides the tags. performClick then runs the field's click
        // listener, which calls showSearchListView just as a tap would.
        if (isEdit) {
            if (mSearchTextWrapper.getVisibility() != VISIBLE) {
                mSearchTextWrapper.setVisibility(VISIBLE);
            }
            if (mSearchTagsView.getVisibility() != GONE) {
                mSearchTagsView.setVisibility(GONE);
            }
            mSearchText.performClick();

            if (!EditTextUtils.c(mSearchText) && mSearchClear.getVisibility() != VISIBLE) {
                mSearchClear.setVisibility(VISIBLE);
            }
            showSearchListView();
        } else {
            if (mSearchTextWrapper.getVisibility() != GONE) {
                mSearchTextWrapper.setVisibility(GONE);
            }
            if (mSearchTagsView.getVisibility() != VISIBLE) {
                mSearchTagsView.setVisibility(VISIBLE);
            }

            String keyTxt = mSearchTagsView.getKeyTagText();// 搜索tagView中的关键字文本
            String editTxt = TextHelper.b(mSearchText);// 搜索文本框中的内容
            if (!TextUtils.isEmpty(keyTxt) && !keyTxt.equals(editTxt)) {//  搜索关键字不为空，并且 与搜索文本框中内容不一致的情况
                // The watcher is detached around setText, so writing the tag keyword back does not
                // run onAfterTextChanged or send a request. For example, after a suggestion row
                // titled "spring rain" is chosen, the field is set to that title silently.
                mSearchText.removeTextChangedListener(textWatcher);
                mSearchText.setText(keyTxt);
                mSearchText.addTextChangedListener(textWatcher);
            }
        }
    }

    /**
     * Adapter for the suggestion rows. It is an inner class so fillData can read the outer
     * mSearchText and mContext; it holds the list by reference and replaces it whole in setData.
     */
    public final class ThemeSearchAdapter extends BaseListAdapter2 {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Searchcomptheme.ListItem> items;

        /**
         * Uses jelly_autoskip_listitem as the row layout and stores the given list as is.
         */
        public ThemeSearchAdapter(Context context, List items) {
            super(context, R.layout.jelly_autoskip_listitem);
            this.context = context;
            this.items = items;
        }

        /**
         * Returns null for positions out of range instead of throwing; getItem relies on this.
         */
        public Searchcomptheme.ListItem getListItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1530, new Class[]{Integer.TYPE}, Searchcomptheme.ListItem.class);
            if (result.isSupported) {
                return (Searchcomptheme.ListItem) result.result;
            }
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        /**
         * Replaces the list reference and refreshes the ListView; data must not be null, since
         * getCount calls items.size().
         */
        public void setData(List data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1526, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            this.items = data;
            notifyDataSetChanged();
        }

        /**
         * Caches the three row views found in onCreateViewHolder, so binding skips findViewById.
         */
        public final class ItemViewHolder implements BaseViewHolder2 {
            public TextView title;
            public ImageView icon;
            public TextView subtitle;
        }

        /**
         * Entry point from BaseListAdapter2 with an untyped item; the cast picks the typed
         * overload below, which returns early on a null holder.
         */
        @Override
        public void bindView(int position, BaseViewHolder2 holder, Object data) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 1533, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Searchcomptheme.ListItem mParam = (Searchcomptheme.ListItem) data;
            bindView(position, holder, mParam);
        }

        public void bindView(int position, BaseViewHolder2 holder, Searchcomptheme.ListItem data) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 1527, new Class[]{Integer.TYPE, BaseViewHolder2.class, Searchcomptheme.ListItem.class}, Void.TYPE).isSupported || holder == null) {
                return;
            }
            fillData(position, (ItemViewHolder) holder, data);

        }

        /**
         * Each row gets the icon_search image and a hidden subtitle. The title goes through
         * KeywordHighlighter.highlight with the trimmed field text and the highlight colour, and
         * is shown as plain text when that returns null.
         */
        public void fillData(int position, ItemViewHolder holder, Searchcomptheme.ListItem data) {
            if (data == null || PatchProxy.proxy(new Object[]{new Integer(position), holder, data}, this, changeQuickRedirect, false, 1531, new Class[]{Integer.TYPE, ItemViewHolder.class, Searchcomptheme.ListItem.class}, Void.TYPE).isSupported) {
                return;
            }
            holder.icon.setImageResource(R.drawable.icon_search);
            holder.subtitle.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.title)) {
                String text = mSearchText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    SpannableString titleHilight = KeywordHighlighter.highlight(mContext.getResources().getColor(R.color.common_highlight_text_color_u1),
                            data.title, text, true);
                    if (titleHilight != null) {
                        holder.title.setText(titleHilight);
                    } else {
                        holder.title.setText(data.title);
                    }
                }
            }
        }

        /**
         * Counts the current items list, which setData can replace.
         */
        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1529, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1532, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return getListItem(position);
        }

        /**
         * Called for new row views; the ids must match jelly_autoskip_listitem, the layout passed
         * to the constructor.
         */
        @Override
        public BaseViewHolder2 onCreateViewHolder(View convertView, int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, new Integer(type)}, this, changeQuickRedirect, false, 1528, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
            if (result.isSupported) {
                return (BaseViewHolder2) result.result;
            }
            ItemViewHolder holder = new ItemViewHolder();
            holder.title = convertView.findViewById(R.id.jelly_autoskip_item_title);
            holder.icon = convertView.findViewById(R.id.jelly_autoskip_item_img);
            holder.subtitle = convertView.findViewById(R.id.jelly_autoskip_item_subtitle);
            return holder;
        }
    }

    /**
     * Implemented by the host to react to a submitted keyword; doSearch calls it before the bar
     * rebuilds its tag and switches to browse mode.
     */
    public interface SearchBarActionListener {

        void onSearchAction(String key);
    }
}
