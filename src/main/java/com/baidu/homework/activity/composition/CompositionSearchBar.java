package com.baidu.homework.activity.composition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.net.model.v1.SugList;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;
import com.dradenor.gson.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import android.support.v4.media.TextHelper;

/**
 * Lays out its children vertically and acts as the click listener for the back, clear and search
 * views it takes over; taps on the input field are routed separately in init.
 */
public class CompositionSearchBar extends LinearLayout implements View.OnClickListener {

    /**
     * Shared with PatchProxy.proxy: most methods first call it with this field and a fixed number.
     * When the result reports isSupported they return at once, handing back its result if they
     * have one, and the body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Example: with 15 stored entries and a new word, the last entry is dropped and the new word
     * goes in front, so the list still holds 15.
     */
    private static final int CONST_HISTORY_SIZE_MAX = 15;    //最大保存记录数量
    /**
     * Last list given to setHotWord, or null until then; showSearchHistoryAndHotWord opens the
     * panel only when this list or the stored history has entries.
     */
    private CompositionKeywdList hotWords;

    /**
     * 文本框清除按钮
     */
    private View mSearchClear;

    /**
     * 搜索按钮view
     */
    TextView mSearch;

    /**
     * 文本输入框
     */
    EditText mSearchText;
    /**
     * 后退按钮view
     */
    private View mBack;

    /**
     * 上下文
     */
    Context mContext;

    /**
     * 搜索建议列表的外层容器
     */
    RelativeLayout mSearchListWrapper;


    /**
     * The single suggestion request in flight. A new request, blank input, a search and detaching
     * from the window each cancel it, so a stale response is not delivered.
     */
    private Request<?> request;

    /**
     * listView对象
     */
    ListView mListView;

    /**
     * adapter
     */
    SearchSugAdapter mAdapter;

    CompositionTagsView mSearchTagsView;
    /**
     * Gates suggestion requests in onAfterTextChanged and showSearchListView; nothing in this
     * class changes it from true.
     */
    boolean isUseSug = true;

    /**
     * True while the field is being edited, false after a search or after keyboard hiding switches
     * to tag mode; while it is false, showSearchListView can at most open the history panel.
     */
    private boolean isEditMode = true;

    CompositionHistoryAndHotWordView historyAndHotWordView;

    /**
     * onSearchAction compares each new search with this value: repeating the same word clears the
     * tags instead of rebuilding them.
     */
    private String oldSearchKeyWord; // 上次搜索词

    /**
     * Also selects the history preference key, the suggestion type sent (2 when true, 1
     * otherwise), the logged search type and the hint.
     */
    boolean isSearchEnglish; // 是否是英语搜索

    /**
     * Only adds an extra log event when the search button is used.
     */
    private boolean fromWeb; // 是否从网页进入

    /**
     * EditText文本监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // Forwards every edit to onAfterTextChanged; code that sets the text itself detaches this
        // watcher first, so that no suggestion request is sent.
        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 975, new Class[]{Editable.class},
                    Void.TYPE).isSupported) {
                return;
            }
            CompositionSearchBar.this.onAfterTextChanged(s);
        }
    };

    /**
     * Inflates the layout into this view, but no field is bound yet; setSearchView has to follow
     * before the bar is used.
     */
    public CompositionSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.activity_composition_search_bar, this);
    }

    /**
     * Entry point that binds the SearchView's controls and wires all listeners through init.
     */
    public void setSearchView(SearchView searchView) {
        if (PatchProxy.proxy(new Object[]{searchView}, this, changeQuickRedirect, false, 950, new Class[]{SearchView.class}, Void.TYPE).isSupported) {
            return;
        }
        init(searchView);
    }

    /**
     * Looks up the suggestion wrapper, list, tags view and history panel in the inflated layout
     * and takes the other controls from searchView. It then starts in edit mode with both panels
     * hidden and registers the listeners.
     */
    private void init(SearchView searchView) {
        if (PatchProxy.proxy(new Object[]{searchView}, this, changeQuickRedirect, false, 952, new Class[]{SearchView.class},
                Void.TYPE).isSupported) {
            return;
        }
        mSearchListWrapper = findViewById(R.id.composition_search_list_wrap);
        mListView = findViewById(R.id.composition_search_lv_list);
        mBack = searchView.getBackButton();
        mSearchText = searchView.getSearchEditText();
        // Initial hint; setIsSearchEnglish later replaces it with a language-specific one.
        mSearchText.setHint("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        mSearchClear = searchView.getDelButton();
        mSearch = searchView.getSearchButton();
        isEditMode = true;
        mSearchTagsView = findViewById(R.id.composition_tags_view);
        historyAndHotWordView = findViewById(R.id.history_and_hot_word_view);
        // Both panels stay hidden until a tap, typing or showHistoryAndHotWordWhenInit opens one.
        historyAndHotWordView.setVisibility(GONE);
        mSearchListWrapper.setVisibility(View.GONE);

        // These views are handled by this class's onClick, which compares the clicked view against
        // each field.
        mSearchClear.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSearchText.setOnClickListener(this);
        // The watcher is removed and re-added around programmatic setText calls in
        // switchSearchBarMode and setSearchTextContent.
        mSearchText.addTextChangedListener(textWatcher);
        // Tapping a history or hot word runs a full search with it, as if it had been typed.
        historyAndHotWordView.setOnSearchWordClickListener(new CompositionHistoryAndHotWordView.SearchItemClickListener() {
            @Override
            public void onSearchWordClick(String name) {
                if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 984, new Class[]{String.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                doSearch(name);
            }
        });

        // Replaces the listener set on the field just above, so a tap on the field calls
        // showSearchListView.
        mSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 985, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                showSearchListView();
            }
        });

        mSearchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 986, new Class[]{View.class, boolean.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                if (onSearchBarActionListener != null) {
                    onSearchBarActionListener.onEditTextFocusChange(hasFocus);
                }
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, new Integer(actionId), keyEvent},
                        this, changeQuickRedirect, false, 987, new Class[]{TextView.class, int.class, KeyEvent.class}
                        , boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }

                // The keyboard's search key clicks the search button, so the same text check,
                // logging and doSearch run; returning false leaves the event unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearch.performClick();
                }
                return false;
            }
        });

        mSearchTagsView.setScrollTagsClickListener(new CompositionTagsView.ScrollTagsClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 988, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the tags strip returns to edit mode.
                switchSearchBarMode(true);
            }
        });

        mSearchTagsView.setTagClickListener(new CompositionTagsView.TagClickListener() {
            @Override
            public void onTagClick(CompositionTagsView.TagItem tag, View view, int position) {
                if (PatchProxy.proxy(new Object[]{tag, view, new Integer(position)}, this, changeQuickRedirect, false,
                        989, new Class[]{CompositionTagsView.TagItem.class, View.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The tag at index 0 reopens editing, and tapping any other tag removes it.
                // Example: tapping the tag at index 2 removes its view, logs the deletion, then
                // passes the key tag text left in the view to onTagDelete if that text is not
                // empty.
                if (tag.index == 0) {
                    switchSearchBarMode(true);
                } else {
                    // 删除tag
                    if (mContext != null && mContext instanceof Activity) {
                        StatisticsLogger.logEvent("COMPOSITION_TAG_DEL");
                    }
                    mSearchTagsView.removeTagView(view);
                    String tagText = mSearchTagsView.getKeyTagText();
                    if (onSearchBarActionListener != null && !TextUtils.isEmpty(tagText)) {
                        onSearchBarActionListener.onTagDelete(tagText);
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this,
                        changeQuickRedirect, false, 990, new Class[]{AdapterView.class, View.class, int.class,
                                long.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Guards against a click that arrives before the adapter exists or past the end of
                // its data, where getItem would return null.
                if (mAdapter == null || position >= mAdapter.getCount()) {
                    return;
                }

                // Suggestions are trimmed; a blank one is ignored, and the others are logged with
                // the language and searched.
                String word = mAdapter.getItem(position).trim();
                if (!TextUtils.isEmpty(word)) {
                    StatisticsLogger.logEvent(isSearchEnglish ? "ENGLISH_COMPOSITION_SUG_CLICK" : "CHINESE_COMPOSITION_SUG_CLICK"
                            , "title", word);
                    doSearch(word);
                }
            }
        });

        mSearchListWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 991, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Tapping the wrapper outside the list dismisses the keyboard and, if a tag
                // exists, switches to tag mode.
                hideInputMethodAndClearFocus();
            }
        });

        historyAndHotWordView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect,
                        false, 976, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // The context is cast to Activity without a check here and in several other
                // methods, so the bar must be hosted by an Activity. Returning false leaves the
                // touch unconsumed, so the panel still handles it.
                ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
                return false;
            }
        });
    }

    /**
     * Returns the field taken from the SearchView; it is null before setSearchView.
     */
    public EditText getSearchEditTextView() {
        return mSearchText;
    }

    public TextView getSearchButton() {
        return mSearch;
    }

    public CompositionTagsView getCompositionTagsView() {
        return mSearchTagsView;
    }

    /**
     * Stores the hot words and hands them to the panel; it does not open the panel itself.
     */
    public void setHotWord(CompositionKeywdList keywdList) {
        if (PatchProxy.proxy(new Object[]{keywdList}, this, changeQuickRedirect, false, 953,
                new Class[]{CompositionKeywdList.class}, Void.TYPE).isSupported) {
            return;
        }
        hotWords = keywdList;
        historyAndHotWordView.setHotWords(hotWords);
    }

    /**
     * 文本框输入变化监听事件
     */
    public void onAfterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 951, new Class[]{Editable.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Input that trims to nothing, such as three spaces, first cancels the pending request so
        // that a late response cannot show suggestions over the history panel, then opens that
        // panel.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            if (request != null) {
                request.cancel();
            }
            showSearchHistoryAndHotWord();
            return;
        }
        // With suggestions disabled, non-blank input changes nothing here.
        if (!isUseSug) {
            return;
        }
        // The trimmed text is sent, so leading and trailing spaces never reach the suggestion
        // request.
        requestSugItems(editable.toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 954, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Dispatches by identity against the fields bound in init.
        if (v == mBack) {
            backPressed();
        } else if (v == mSearchClear) {
            if (mSearchText != null) {
                // Clearing the field fires the watcher, which already opens the history panel for
                // the empty text; the direct call that follows changes nothing more once the panel
                // is visible.
                mSearchText.setText("");
                showSearchHistoryAndHotWord();
                // 清除成功，获取焦点，弹出输入法
                ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
            }
        } else if (v == mSearch) {
            // The text returned by TextHelper.b is both checked and searched; an empty result
            // makes the button do nothing.
            String text = TextHelper.b(mSearchText);
            if (mSearchText != null && !TextUtils.isEmpty(text)) {
                // Searches started after entering from a web page log an extra event before the
                // common one.
                if (fromWeb) {
                    StatisticsLogger.logEvent("GUIDE_COMPOSITION_SEARCH_RESEARCH", "searchText", text, "searchType", isSearchEnglish ? "english" : "chinese");
                }
                StatisticsLogger.logEvent("COMPOSITION_SEARCH_CLICK", "searchText", text, "searchType", isSearchEnglish ? "english" : "chinese");
                doSearch(text);
            }
        } else if (v == mSearchText) {
            if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                showSearchHistoryAndHotWord();
            }
        }
    }

    // 点击了返回键
    private void backPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back is delegated to the host Activity so that its own back handling applies; with any
        // other context the tap does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        activity.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels the outstanding suggestion request so that its response does not reach a view
        // that has left the window.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * The order matters. The pending suggestion request is cancelled first so that no late result
     * reopens the list. The word is then stored in history, the list, panel and keyboard are
     * hidden and the listener is told. Last, onSearchAction turns the word into a tag and leaves
     * edit mode.
     */
    public void doSearch(String searchKeyWord) {
        if (PatchProxy.proxy(new Object[]{searchKeyWord}, this, changeQuickRedirect, false, 955, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (request != null) {
            request.cancel();
        }

        // Blank words are skipped inside addSearchHistory but are still searched.
        addSearchHistory(searchKeyWord);
        hideSearchSuggestionList();
        hideSearchHistoryAndHotWord();
        // If tags from an earlier search are present, this already switches to tag mode;
        // onSearchAction then rebuilds the tags and switches again.
        hideInputMethodAndClearFocus();
        if (onSearchBarActionListener != null) {
            onSearchBarActionListener.onStartSearch(searchKeyWord);
        }
        onSearchAction(searchKeyWord);
    }

    /**
     * Keeps a most-recent-first list of distinct words for each language, stored as JSON under the
     * key chosen by isSearchEnglish and holding at most CONST_HISTORY_SIZE_MAX entries.
     */
    private void addSearchHistory(String searchText) {
        if (PatchProxy.proxy(new Object[]{searchText}, this, changeQuickRedirect, false, 973, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(searchText)) {
            return;
        }

        // Gson needs the full generic type to rebuild an ArrayList of String from the stored JSON.
        Type stringType = new TypeToken<ArrayList<String>>() {
        }.getType();
        String historyStr = isSearchEnglish ? PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH) :
                PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE);
        ArrayList<String> mHistoryList = GsonUtils.fromJsonSafe(historyStr, stringType);

        // A null result from fromJsonSafe starts a fresh list.
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<String>();
        }
        // A repeated word is removed and re-added, which moves it to the front instead of
        // duplicating it. Example: with 15 entries and the word at index 3, removal leaves 14, no
        // trimming happens, and the insert restores 15 with the word first.
        if (mHistoryList.contains(searchText)) {
            mHistoryList.remove(searchText);
        }
        // Drops the oldest entry, which sits at the end, only when the list is still full after
        // de-duplication.
        if (mHistoryList.size() >= CONST_HISTORY_SIZE_MAX) {
            mHistoryList.remove(mHistoryList.size() - 1);
        }

        mHistoryList.add(0, searchText);
        if (isSearchEnglish) {
            PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH, GsonUtils.toJson(mHistoryList));
        } else {
            PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, GsonUtils.toJson(mHistoryList));
        }
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * True while the suggestion wrapper is VISIBLE, including during its fade-out, which sets GONE
     * only when it ends.
     */
    public boolean isSearchListViewShow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 958, new Class[0], boolean.class);
        return proxyResult.isSupported ? (boolean) proxyResult.result : mSearchListWrapper.getVisibility() == View.VISIBLE;
    }

    public boolean isSearchHistoryAndHotWordShow() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 959, new Class[0], boolean.class);
        return proxyResult.isSupported ? (boolean) proxyResult.result
                : historyAndHotWordView.getVisibility() == View.VISIBLE;
    }

    public void hideSearchHistoryAndHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a visible panel is animated: it fades out while sliding up 100 dp and becomes GONE
        // when the animation ends. Alpha and offset are left as they are, and
        // showSearchHistoryAndHotWord resets both before fading the panel back in.
        if (historyAndHotWordView.getVisibility() == View.VISIBLE) {
            historyAndHotWordView.animate().alpha(0).translationY(-DisplayUtils.dpToPx(100f)).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 979,
                            new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    historyAndHotWordView.clearAnimation();
                    historyAndHotWordView.setVisibility(GONE);
                }
            }).start();
        }
    }

    public void hideSearchSuggestionList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list fades and slides up 100 dp while the wrapper fades. Both end callbacks restore
        // alpha and offset so the next show starts at full opacity and in place, and both set the
        // wrapper GONE. This runs even if the wrapper is already hidden.
        mListView.animate().alpha(0).translationY(-DisplayUtils.dpToPx(100f)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 980,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mListView.setAlpha(1);
                mListView.setTranslationY(0);
                mSearchListWrapper.setVisibility(View.GONE);
            }
        }).start();
        mSearchListWrapper.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 981,
                        new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mSearchListWrapper.setAlpha(1);
                mSearchListWrapper.setVisibility(View.GONE);
            }
        }).start();
    }


    /**
     * 隐藏键盘，有标签时切换到非编辑态
     */
    public void hideInputMethodAndClearFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
        // Tag mode is entered only when a key tag exists; without tags the bar stays in edit mode.
        if (!TextUtils.isEmpty(mSearchTagsView.getKeyTagText())) {
            switchSearchBarMode(false);
        }
    }

    public void setIsSearchEnglish(boolean searchEnglish) {
        if (PatchProxy.proxy(new Object[]{new Byte(searchEnglish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 965, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Changing the language switches which history list addSearchHistory and hasSearchHistory
        // read and write.
        isSearchEnglish = searchEnglish;
        historyAndHotWordView.setIsSearchEnglish(searchEnglish);
        mSearchText.setHint(isSearchEnglish ? "\u641c\u7d22\u82f1\u8bed\u4f5c\u6587" : "\u8f93\u5165\u4f5c\u6587\u6807\u9898");
    }

    public void setIsFromWeb(boolean isFromWeb) {
        fromWeb = isFromWeb;
    }

    private void onSearchAction(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 966, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Example: searching a word equal to the previous one clears the tags, while any other
        // word, or the first search, becomes a single tag built by createKeyTagView.
        if (!TextUtils.isEmpty(oldSearchKeyWord) && oldSearchKeyWord.equals(text)) {
            mSearchTagsView.initTags(null);  // 清掉tags
        } else {
            List<CompositionTagsView.TagItem> list = createKeyTagView(text);
            mSearchTagsView.initTags(list); // 用搜索词初始化第一个tag
        }
        // Remembered for the next comparison, whichever branch ran.
        oldSearchKeyWord = text;
        // Ends in tag mode, which copies the key tag text into the field if it differs.
        switchSearchBarMode(false);
    }

    private List<CompositionTagsView.TagItem> createKeyTagView(String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text}, this,
                changeQuickRedirect, false, 967, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<CompositionTagsView.TagItem>) proxyResult.result;
        }

        // Inflated without a parent, so the view starts detached; the TagItem carries it to
        // initTags.
        View tagView = inflate(getContext(), R.layout.composition_search_key_tag_item, null);
        TextView textView = tagView.findViewById(R.id.tag_item);
        textView.setText(text);
        CompositionTagsView.TagItem tag = new CompositionTagsView.TagItem(text, tagView);
        List<CompositionTagsView.TagItem> tagList = new ArrayList<>();
        tagList.add(tag);
        return tagList;
    }

    /**
     * 发送获取搜索建议请求
     */
    private void requestSugItems(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 971, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Only the newest keyword's request stays active.
        if (request != null) {
            request.cancel();
        }

        // Sends suggestion type 2 for English searches and 1 otherwise, with __needCache set on
        // the input before sending.
        InputBase baseInput = SugList.Input.buildInput(keyword, isSearchEnglish ? 2 : 1);
        baseInput.__needCache = true;
        request = NetRequest.request(getContext(), baseInput,
                new NetRequest.ResponseListener<SugList>() {
                    @Override
                    public void onResponse(SugList result) {
                        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 982,
                                new Class[]{SugList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<String> suggestions = new ArrayList<>();
                        // A null result, a null list and an empty list all count as no
                        // suggestions, which hides the wrapper at once without animation.
                        if (result != null && result.list != null && result.list.size() > 0) {
                            suggestions = result.list;
                        }
                        if (suggestions.size() > 0) {
                            showAutoCompleteListView(suggestions);
                        } else {
                            mSearchListWrapper.setVisibility(View.GONE);
                        }
                    }
                }, new SugErrorListener());
    }

    /**
     * 设置搜索建议列表并显示
     */
    public void showAutoCompleteListView(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 970, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Stops any running hide animation on the list and wrapper before making the wrapper
        // visible, so a fade-out started earlier does not later set it back to GONE.
        mListView.animate().cancel();
        mSearchListWrapper.animate().cancel();
        mSearchListWrapper.setVisibility(View.VISIBLE);
        // Suggestions and the history panel are not shown together.
        hideSearchHistoryAndHotWord();

        // 当输入框无内容时，不显示自动补全框
        // 改为显示历史记录和热词
        if (com.google.android.exoplayer2.EditTextUtils.c(mSearchText) || mListView == null) {
            if (com.google.android.exoplayer2.EditTextUtils.c(mSearchText)) {
                showSearchHistoryAndHotWord();
            }
        } else if (mAdapter == null) {
            mAdapter = new SearchSugAdapter(getContext(), list);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(list);
        }
    }

    /**
     * Inner adapter for suggestion rows. It keeps its own list reference, which getItem and
     * getCount read, and reads the outer field's text to highlight each row.
     */
    public final class SearchSugAdapter extends BaseListAdapter2<String, BaseListAdapter2.BaseViewHolder2> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> suggestions = new ArrayList<>();

        /**
         * Passes the row layout to the base class and keeps the given list reference.
         */
        public SearchSugAdapter(Context context, List<String> suggestions) {
            super(context, R.layout.composition_search_list_item);
            this.context = context;
            this.suggestions = suggestions;
        }

        /**
         * Swaps in the new list reference and asks the list view to redraw its rows.
         */
        public void setData(List<String> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 992,
                    new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            suggestions = list;
            notifyDataSetChanged();
        }

        @Override
        public BaseListAdapter2.BaseViewHolder2 onCreateViewHolder(View contentView, int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{contentView, new Integer(position)},
                    this, changeQuickRedirect, false, 994, new Class[]{View.class, int.class},
                    BaseListAdapter2.BaseViewHolder2.class);
            if (proxyResult.isSupported) {
                return (BaseListAdapter2.BaseViewHolder2) proxyResult.result;
            }

            // Only the text and icon views are kept in the holder.
            ViewHolder2 holder = new ViewHolder2();
            holder.textView = contentView.findViewById(R.id.search_view_list_item);
            holder.icon = contentView.findViewById(R.id.composition_search_suggestion_icon);
            TextView delete = contentView.findViewById(R.id.composition_search_suggestion_delete);
            return holder;
        }

        @Override
        public void bindView(int position, BaseListAdapter2.BaseViewHolder2 viewHolder, String suggestion) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), viewHolder, suggestion}, this,
                    changeQuickRedirect, false, 993, new Class[]{int.class, BaseListAdapter2.BaseViewHolder2.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }
            // Null holders or suggestions leave the row untouched.
            if (viewHolder == null) {
                return;
            }

            ViewHolder2 holder = (ViewHolder2) viewHolder;
            if (suggestion == null) {
                return;
            }

            if (PatchProxy.proxy(new Object[]{new Integer(position), holder, suggestion}, this, changeQuickRedirect,
                    false, 997, new Class[]{int.class, ViewHolder2.class, String.class},
                    Void.TYPE).isSupported) {
                return;
            }

            // Every bound row gets the same input icon.
            holder.icon.setImageResource(R.drawable.composition_input_icon);

            // For an empty suggestion, or while the field holds only whitespace, the method
            // returns after setting the icon without touching the row text.
            if (TextUtils.isEmpty(suggestion)) {
                return;
            }

            if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                return;
            }

            // 高亮建议词中与输入内容匹配的部分
            SpannableString spannableString = KeywordHighlighter.highlight(
                    mContext.getResources().getColor(R.color.common_text_highlight_color2),
                    suggestion, mSearchText.getText().toString().trim(), true);
            // KeywordHighlighter.highlight receives the highlight color, the suggestion, the
            // trimmed input and true; when it returns null, the plain suggestion is shown.
            if (spannableString != null) {
                holder.textView.setText(spannableString);
            } else {
                holder.textView.setText(suggestion);
            }
        }

        public String getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this,
                    changeQuickRedirect, false, 996, new Class[]{int.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }

            // Out-of-range positions give null. Example: with 3 suggestions, positions 0 to 2
            // return entries and position 3 returns null.
            if (position >= 0 && position < suggestions.size()) {
                return suggestions.get(position);
            }
            return null;
        }

        public final class ViewHolder2 implements BaseListAdapter2.BaseViewHolder2 {
            public TextView textView;
            public ImageView icon;
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                    changeQuickRedirect, false, 995, new Class[0], int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }

            // The row count comes from the adapter's own list, which setData replaces.
            return suggestions.size();
        }

    }

    /**
     * Holds a single listener, so a later call replaces the earlier one; null is allowed, since
     * each use checks for it.
     */
    public void setOnSearchBarActionListener(OnSearchBarActionListener listener) {
        this.onSearchBarActionListener = listener;
    }

    /**
     * Edit mode re-runs the field's tap handling and shows suggestions or history; tag mode copies
     * the key tag text into the field without firing the watcher.
     */
    public void switchSearchBarMode(boolean isEditMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                964, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        this.isEditMode = isEditMode;
        if (isEditMode) {
            // performClick runs the field's click listener set in init, which calls
            // showSearchListView.
            mSearchText.performClick(); //切换到编辑态
            // Shows the clear button when EditTextUtils.c reports false for the field and the
            // button is not already visible.
            if (!com.google.android.exoplayer2.EditTextUtils.c(mSearchText) && mSearchClear.getVisibility() != VISIBLE) {
                mSearchClear.setVisibility(VISIBLE);
            }
            showSearchListView();
        } else {
            String tagText = mSearchTagsView.getKeyTagText();
            String searchText = TextHelper.b(mSearchText);
            // Example: with tag text "A" and field text "B", the field becomes "A"; when both
            // match, or there is no tag text, the field is left alone.
            if (!TextUtils.isEmpty(tagText) && !tagText.equals(searchText)) {
                // The watcher is detached so that writing the tag text does not request
                // suggestions.
                mSearchText.removeTextChangedListener(textWatcher);
                mSearchText.setText(tagText);
                mSearchText.addTextChangedListener(textWatcher);
            }
        }
    }

    public void showSearchHistoryAndHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The suggestion wrapper is hidden immediately, without animation, before the panel is
        // considered.
        mSearchListWrapper.setVisibility(View.GONE);
        boolean hasHot = hotWords != null && !hotWords.list.isEmpty();
        // With no stored history and no hot words the panel stays hidden, so it never opens blank.
        if (!hasSearchHistory() && !hasHot) {
            historyAndHotWordView.setVisibility(GONE);
        } else if (historyAndHotWordView.getVisibility() != VISIBLE) {
            // 以淡入和下移动画显示历史记录和热词
            historyAndHotWordView.setVisibility(VISIBLE);
            // History is reloaded only when the panel goes from hidden to visible; if it is
            // already visible, nothing is refreshed.
            historyAndHotWordView.refreshHistory();
            // Starts transparent and 100 dp up, then fades in while sliding down, mirroring
            // hideSearchHistoryAndHotWord.
            historyAndHotWordView.setAlpha(0);
            historyAndHotWordView.setTranslationY(-DisplayUtils.dpToPx(100f));
            historyAndHotWordView.animate().alpha(1f).translationY(0).setListener(
                    new HistoryAnimationEndListener()).start();

        }
    }

    private boolean hasSearchHistory() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // Reads the same language-specific key as addSearchHistory; the result is true only when
        // the stored JSON parses to a non-empty list.
        String historyStr = isSearchEnglish ? PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_ENGLISH) :
                PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE);
        ArrayList<String> mHistoryList = GsonUtils.fromJsonSafe(historyStr, type);

        return mHistoryList != null && mHistoryList.size() > 0;
    }

    private void setSearchTextContent(String word) {
        if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 968, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Writes a word into the field without firing the watcher, shows the clear button, puts
        // the caret at the end and records the word in history; empty words change nothing.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        mSearchText.removeTextChangedListener(textWatcher);
        mSearchText.setText(word);
        mSearchClear.setVisibility(VISIBLE);
        // setSelection throws when the index lies beyond the field's actual text, so the exception
        // is caught and printed and the watcher is still re-attached below.
        try {
            mSearchText.setSelection(word.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSearchHistory(word);
        mSearchText.addTextChangedListener(textWatcher);
    }

    // 弹出搜索列表
    public void showSearchListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 961, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        // Outside edit mode, or when EditTextUtils.c reports true, only the history panel may
        // open, and only if stored history exists; hot words alone do not open it here.
        if (com.google.android.exoplayer2.EditTextUtils.c(mSearchText) || !isEditMode()) {
            if (hasSearchHistory()) {
                showSearchHistoryAndHotWord();
            }
            return;
        }

        // 没有焦点时，把光标移到文字末端
        if (!mSearchText.hasFocus()) {
            // Without focus, the caret is moved to the end of the text; a failing setSelection is
            // caught and printed.
            try {
                mSearchText.setSelection(mSearchText.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Requests suggestions for the text TextHelper.b returns, so tapping the field refreshes
        // them even without an edit.
        if (isUseSug) {
            requestSugItems(TextHelper.b(mSearchText));
        }
        // The field is handed to ActivityUtils.focusAndHideSoftInput last, after the request is
        // sent.
        ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
    }

    /**
     * Callbacks to the host; each call site checks for null first.
     */
    public interface OnSearchBarActionListener {
        // 开始搜索
        void onStartSearch(String searchKeyWord);

        // 删除标签后剩余的标签文本
        void onTagDelete(String tagText);

        // 搜索框获取焦点状态改变
        void onEditTextFocusChange(boolean hasFocus);

    }

    OnSearchBarActionListener onSearchBarActionListener;

    public void showHistoryAndHotWordWhenInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 957, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Schedules two steps on a Handler for the calling thread: the history panel after 400 ms,
        // then focusing the field after 500 ms, so the panel is handled before the field gets
        // focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 977, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                showSearchHistoryAndHotWord();
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 978, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                // Only the focusing step checks that the context is an Activity before casting.
                if (!(getContext() instanceof Activity)) {
                    return;
                }
                ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
            }
        }, 500);
    }
}
