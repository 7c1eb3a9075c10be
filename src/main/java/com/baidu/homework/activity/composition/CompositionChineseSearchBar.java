/*
 * A vertical composition search bar that switches between an editable text field and a row of
 * keyword tags, and controls two panels beneath it: the saved history with hot words, and a list
 * of server suggestions. Typing goes through the TextWatcher into onAfterTextChanged, which shows
 * history for blank input or requests suggestions otherwise. Tapping a suggestion either runs
 * doSearch or fetches the article and opens CompositionDetailActivity. Both paths save the keyword
 * in a capped, most-recent-first history kept in preferences, and then onSearchAction turns it
 * into a tag and switches to tag mode. The single request field is shared by both lookups, so each
 * new lookup cancels the one in flight. Most methods first pass through a PatchProxy guard and
 * return its result when it reports isSupported.
 */
package com.baidu.homework.activity.composition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageButton;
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
import com.baidu.homework.common.net.model.v1.CompositionInfo;
import com.baidu.homework.common.net.model.v1.CompositionKeywdList;
import com.baidu.homework.common.net.model.v1.Compositionsug;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.CollectionUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;
import app.display2.DisplayUtils;
import androidx.core.content.ContextCompat;
import app.grade.ArticleIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Several paths cast getContext() straight to Activity (keyboard hiding, focusing), so the view
 * must be hosted by an Activity. Button clicks arrive in onClick, which tells them apart by view
 * identity.
 */
public class CompositionChineseSearchBar extends LinearLayout implements View.OnClickListener {
    /**
     * Static redirect handed to the PatchProxy.proxy guards in this class; when a guard reports
     * isSupported, the method returns the redirect's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cap on stored history entries: addSearchHistory drops the last entry once the list holds
     * this many, so after an insert there are at most 15.
     */
    private final static int CONST_HISTORY_SIZE_MAX = 15;

    Context mContext;
    EditText mSearchText;
    TextView mSearch;
    private ImageButton mBack;
    private View mSearchClear;
    ListView mListView;
    private View composition_search_bar_line;
    private ImageView composition_search_icon;
    SugListAdapter mAdapter;
    /**
     * The one network request in flight, shared by suggestion and article lookups; new lookups,
     * doSearch, blank input and detaching each cancel it before anything replaces it.
     */
    private Request<?> request;
    /**
     * Last keyword passed to onSearchAction; repeating the same non-empty keyword passes null to
     * initTags instead of building a fresh tag.
     */
    private String oldSearchKeyWord;
    CompositionTagsView mSearchTagsView;
    /**
     * Read only by showSearchHistoryAndHotWord to decide whether there are hot words worth
     * showing; set through setHotWord.
     */
    private CompositionKeywdList hotWords;

    RelativeLayout mSearchListWrapper;
    private View mSearchTextWrapper;
    CompositionHistoryAndHotWordView historyAndHotWordView;
    SearchBarActionListener onSearchBarActionListener;
    /**
     * Category code set by setMold; both the suggestion request and the suggestion-click statistic
     * map it the same way: 11 gives 3, 13 gives 5, 16 gives 4, any other value 1.
     */
    private int mold = 0;
    /**
     * When true, pressing search logs an extra statistic event before the standard one.
     */
    private boolean fromWeb;

    //是否请求联想
    boolean isUseSug = true;
    //是否显示搜索历史
    private boolean isShowSugHistory = true;

    /**
     * Constructor used for XML inflation; all setup is done in init.
     */
    public CompositionChineseSearchBar(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    /**
     * Builds the bar: inflates the layout, looks up the children, starts with both panels hidden
     * and wires every listener, in that order, since the listeners need the looked-up views.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 695, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search inside this view.
        View.inflate(getContext(), R.layout.composition_c_search_bar, this);
        mSearchListWrapper = findViewById(R.id.composition_search_bar_list_wrapper);
        composition_search_bar_line = findViewById(R.id.composition_search_bar_line);
        composition_search_icon = findViewById(R.id.composition_search_icon);
        mListView = findViewById(R.id.composition_search_bar_list_view);

        mBack = findViewById(R.id.composition_search_bar_back);
        mSearchText = findViewById(R.id.composition_search_bar_edit_text);
        mSearchClear = findViewById(R.id.composition_search_bar_clear);
        mSearch = findViewById(R.id.composition_search_bar_button);
        mSearchTextWrapper = findViewById(R.id.composition_search_bar_edit_text_wrapper);
        mSearchTagsView = findViewById(R.id.composition_search_tag_view);
        historyAndHotWordView = findViewById(R.id.composition_search_history_hot_word);

        mBack.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zyb_search_bar_back));
        // Both panels start hidden; they appear only through showSearchHistoryAndHotWord and
        // showAutoCompleteListView.
        historyAndHotWordView.setVisibility(View.GONE);
        mSearchListWrapper.setVisibility(View.GONE);

        mSearchClear.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mSearchText.setOnClickListener(this);
        mSearchText.addTextChangedListener(textWatcher);

        // Syncs the search button with any initial text, because the TextWatcher only reacts to
        // later edits.
        if (mSearchText.getText().toString().length() > 0) {
            mSearch.setEnabled(true);
        } else {
            mSearch.setEnabled(false);
        }

        // Tapping a history or hot word runs a full search with that word.
        historyAndHotWordView.setOnSearchWordClickListener(new CompositionHistoryAndHotWordView.SearchItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSearchWordClick(String word) {
                if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 731, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                doSearch(word);
            }
        });

        // This replaces the click listener set to this a few lines above; a tap on the field now
        // calls showSearchListView.
        mSearchText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 732, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showSearchListView();
            }
        });

        // Forwards every focus change of the field to the host, if a listener has been set.
        mSearchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 733, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (onSearchBarActionListener != null) {
                    onSearchBarActionListener.onFocus(hasFocus);
                }
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this,
                        changeQuickRedirect, false, 734, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The keyboard's search action is routed through the search button's click, so it
                // gets the same empty check, logging and doSearch; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CompositionChineseSearchBar.this.mSearch.performClick();
                }

                return false;
            }
        });

        // A click reported through the tags view's scroll listener switches the bar back to edit
        // mode.
        mSearchTagsView.setScrollTagsClickListener(new CompositionTagsView.ScrollTagsClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 735, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                switchSearchBarMode(true);
            }
        });

        mSearchTagsView.setTagClickListener(new CompositionTagsView.TagClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTagClick(CompositionTagsView.TagItem item, View view, int position) {
                if (PatchProxy.proxy(new Object[]{item, view, new Integer(position)}, this, changeQuickRedirect, false, 736, new Class[]{CompositionTagsView.TagItem.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Index 0 reopens editing; any other tag is removed, and the remaining tag text,
                // if not empty, goes to the host through onSearchTagRemove.
                if (item.index == 0) {
                    switchSearchBarMode(true);
                } else {
                    // The deletion statistic is logged only when the context is an Activity.
                    if (mContext != null
                            && mContext instanceof Activity) {
                        StatisticsLogger.logEvent("COMPOSITION_TAG_DEL");
                    }
                    mSearchTagsView.removeTagView(view);
                    String contentList = mSearchTagsView.getKeyTagText();
                    if (onSearchBarActionListener != null
                            && !TextUtils.isEmpty(contentList)) {
                        onSearchBarActionListener.onSearchTagRemove(contentList);
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this,
                        changeQuickRedirect, false, 737, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Ignores taps before the adapter exists and positions at or beyond getCount.
                if (mAdapter == null) {
                    return;
                }

                if (position >= mAdapter.getCount()) {
                    return;
                }

                Compositionsug.ListItem item = mAdapter.getListItem(position);
                if (item != null) {
                    int sugType = item.sugType;
                    String title = item.content;
                    // sugType 1 is logged as "1"; every other type is logged as "2".
                    String typeClick = sugType == 1 ? "1" : "2";
                    String newUserId = UserIdHelper.buildUid("", new StringBuilder());
                    StringBuilder stringBuilder = new StringBuilder();
                    int fromType;
                    // Same mapping as in requestSugItems, e.g. mold 16 logs fromType 4 and mold 0
                    // logs 1.
                    switch (mold) {
                        case 11:
                            fromType = 3;
                            break;
                        case 13:
                            fromType = 5;
                            break;
                        case 16:
                            fromType = 4;
                            break;
                        default:
                            fromType = 1;
                            break;
                    }
                    String from = android.support.v4.media.RouterAndAppendHelper.c(fromType, stringBuilder, "");
                    StatisticsLogger.logEvent("CHINESE_COMPOSITION_SUG_CLICK", "title", title, "typeClick", typeClick, "uid", newUserId, "from", from);

                    // Type 1 searches the suggestion text unless it is blank after trimming; type
                    // 2 fetches the article and opens it; any other type only gets the statistic.
                    if (item.sugType == 1) {
                        //基础联想
                        String keyword = item.content.trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            // The untrimmed content is what gets searched and stored in history;
                            // trimming only decides whether to search.
                            doSearch(item.content);
                        }

                    } else if (item.sugType == 2) {
                        //作文标题
                        requestItemData(item);
                    }
                }
            }
        });

        // Tapping the wrapper around the list closes the suggestions and the keyboard.
        mSearchListWrapper.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 738, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideSearchSuggestionList();
                hideInputMethodAndClearFocus();
            }
        });

        // Any touch on the history panel hides the keyboard; returning false leaves the event
        // unconsumed so normal handling goes on.
        historyAndHotWordView.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 721, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
                return false;
            }

        });
    }

    /**
     * mold is read each time a suggestion request is built and each time a suggestion tap is
     * logged, so a change affects only later requests and taps.
     */
    public void setMold(int mold) {
        this.mold = mold;
    }

    /**
     * Does nothing unless the context is an Activity; the keyboard is hidden before the activity's
     * own back handling runs.
     */
    private void backPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 719, new Class[0], Void.TYPE).isSupported || !(getContext() instanceof Activity)) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
        ((Activity) getContext()).onBackPressed();
    }

    public EditText getSearchEditTextView() {
        return mSearchText;
    }

    public TextView getSearchButton() {
        return mSearch;
    }

    public void setOnSearchBarActionListener(SearchBarActionListener listener) {
        this.onSearchBarActionListener = listener;
    }

    public void setIsFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    /**
     * Passes the language flag to the history panel and switches the field's hint between the
     * English-composition prompt and the title prompt.
     */
    public void setIsSearchEnglish(boolean isSearchEnglish) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSearchEnglish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 710, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        historyAndHotWordView.setIsSearchEnglish(isSearchEnglish);
        mSearchText.setHint(isSearchEnglish ? "搜索英语作文" : "输入作文标题");
    }

    /**
     * Host callbacks: focus changes of the field, a submitted keyword, and the remaining tag text
     * after a tag is removed.
     */
    public interface SearchBarActionListener {
        void onFocus(boolean isFocus);

        void onSearchSubmitted(String keyword);

        void onSearchTagRemove(String keyword);
    }

    /**
     * Moves or inserts the keyword at the front of the stored list. Example with 15 stored entries
     * and a new keyword: contains finds nothing, size 15 reaches the cap so the last entry is
     * dropped, then the keyword goes in at index 0, leaving 15. A keyword already present is
     * removed first, so it moves to the front without a duplicate. Empty keywords are ignored.
     */
    private void addSearchHistory(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 718, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(keyword))
            return;

        // History is one JSON array string under the Chinese history key; it is read, changed and
        // written back whole on each call.
        String historyJsonString = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE);
        List<String> historyWords = (ArrayList<String>) GsonUtils.fromJsonSafe(historyJsonString, new TypeToken<ArrayList<String>>() {
        }.getType());
        // A null parse result starts a fresh list.
        if (historyWords == null) {
            historyWords = new ArrayList<String>();
        }
        if (historyWords.contains(keyword)) {
            historyWords.remove(keyword);
        }
        // Checked after removing a duplicate, so re-searching an existing keyword does not push
        // out the oldest entry.
        if (historyWords.size() >= CONST_HISTORY_SIZE_MAX)
            historyWords.remove(historyWords.size() - 1);
        historyWords.add(0, keyword);

        PreferenceHelper.setString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE, GsonUtils.toJson(historyWords));
    }

    /**
     * Only afterTextChanged does work. Code that sets the text detaches this watcher first, so
     * filling in text that way neither requests suggestions nor shows history.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 720, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            onAfterTextChanged(s);
        }
    };

    /**
     * Enables the clear and search buttons on raw length, then acts on trimmed text. Blank input
     * cancels the pending request and shows history and hot words; otherwise suggestions are
     * requested when isUseSug is set. For example, "  " enables search yet shows history, because
     * trimming leaves it empty.
     */
    public void onAfterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 694, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (s.toString().length() > 0) {
            mSearchClear.setVisibility(View.VISIBLE);
            mSearch.setEnabled(true);
        } else {
            mSearchClear.setVisibility(View.GONE);
            mSearch.setEnabled(false);
        }
        if (TextUtils.isEmpty(s.toString().trim())) {
            if (request != null) {
                request.cancel();
            }
            showSearchHistoryAndHotWord();
        } else {
            if (isUseSug) {
                requestSugItems(s.toString().trim());
            }
        }
    }

    /**
     * Cancels any request still in flight once the view is detached from its window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Fetches the article for a title suggestion. Only on success does it save the title to
     * history, close both panels and the keyboard, turn the title into a tag and open
     * CompositionDetailActivity. Unlike doSearch, this path never calls onSearchSubmitted.
     */
    private void requestItemData(Compositionsug.ListItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 699, new Class[]{Compositionsug.ListItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelled first because request is shared with suggestion lookups.
        if (request != null) {
            request.cancel();
        }

        InputBase input = CompositionInfo.Input.buildInput(item.sugType, item.articleId);
        input.__needCache = true;
        request = NetRequest.request(getContext(), input, new NetRequest.ResponseListener<CompositionInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(CompositionInfo object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 722, new Class[]{CompositionInfo.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The keyword is the tapped item captured by this callback, not anything in the
                // response.
                final String searchKeyword = item.content;

                addSearchHistory(searchKeyword);

                hideSearchSuggestionList();
                hideSearchHistoryAndHotWord();
                hideInputMethodAndClearFocus();
                Intent intent = CompositionDetailActivity.createIntent(mContext, item.articleId,
                        "", 0, 0, mold, "FROM_COMPOSITION_TITLE", 0);
                // The tag bar is updated before the detail screen is started.
                onSearchAction(item.content);
                mContext.startActivity(intent);
            }

        }, new ItemRequestErrorListener());
    }

    /**
     * Runs a keyword search from the button, the keyboard action, a history or hot word, or a
     * type-1 suggestion. It cancels the pending request, records history, closes both panels and
     * the keyboard, notifies the host and finally switches to tag mode through onSearchAction.
     */
    public void doSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (request != null) {
            request.cancel();
        }

        addSearchHistory(keyword);

        hideSearchSuggestionList();
        hideSearchHistoryAndHotWord();
        hideInputMethodAndClearFocus();

        // The divider stays hidden while results are shown; showSearchHistoryAndHotWord makes it
        // visible again.
        composition_search_bar_line.setVisibility(GONE);

        if (onSearchBarActionListener != null) {
            onSearchBarActionListener.onSearchSubmitted(keyword);
        }
        onSearchAction(keyword);
    }

    /**
     * Builds a one-tag list for a new keyword. For the same non-empty keyword as last time, items
     * stays null and initTags receives null. In both cases the bar then switches to tag mode.
     */
    private void onSearchAction(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 711, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        List<CompositionTagsView.TagItem> items = null;
        if (!TextUtils.isEmpty(oldSearchKeyWord) && oldSearchKeyWord.equals(keyword)) {

        } else {
            items = createKeyTagView(keyword);
        }
        // Updated after the comparison so the next call compares against this keyword.
        oldSearchKeyWord = keyword;
        mSearchTagsView.initTags(items);
        switchSearchBarMode(false);
    }

    /**
     * 请求sug数据
     */
    private void requestSugItems(String keyWord) {
        // Cancels the previous lookup, builds the suggestion input from the keyword, the default
        // stage and the mapped mold, and shows the results when they arrive.
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 716, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (request != null) {
            request.cancel();
        }

        // articleMold defaults to 1 and is remapped only for molds 11, 16 and 13, as in the
        // suggestion-click statistic.
        int qualityType = CompositionUtils.getDefaultStage();
        int articleMold = 1;
        switch (mold) {
            case 11:
                articleMold = 3;
                break;
            case 16:
                articleMold = 4;
                break;
            case 13:
                articleMold = 5;
                break;
        }
        InputBase input = Compositionsug.Input.buildInput(keyWord, qualityType, articleMold);
        input.__needCache = true;
        request = NetRequest.request(getContext(), input, new NetRequest.ResponseListener<Compositionsug>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Compositionsug object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 729, new Class[]{Compositionsug.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<Compositionsug.ListItem> items = new ArrayList<>();
                // Nulls are stripped from the response list. A missing or empty list hides the
                // suggestion wrapper rather than showing an empty list.
                if (object != null && object.list != null && object.list.size() > 0) {
                    CollectionUtils.removeNulls(object.list);
                    items = object.list;
                }
                if (items.size() > 0) {
                    showAutoCompleteListView(items);
                } else {
                    mSearchListWrapper.setVisibility(GONE);
                }
            }
        }, new SugRequestErrorListener());
    }

    /**
     * Inflates one tag view showing the keyword and wraps it as the only TagItem of a new list;
     * the view has no parent until the tags view takes it.
     */
    private List<CompositionTagsView.TagItem> createKeyTagView(String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 712, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        View view = View.inflate(getContext(), R.layout.composition_c_flowlayout, null);
        TextView tagView = view.findViewById(R.id.tv_name);
        tagView.setText(keyword);

        CompositionTagsView.TagItem item = new CompositionTagsView.TagItem(keyword, view);
        List<CompositionTagsView.TagItem> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /**
     * Puts a keyword into the field without firing the TextWatcher, moves the cursor to the end,
     * shows the clear button and records the keyword in history. Null or empty keywords are
     * ignored.
     */
    private void setSearchTextContent(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 713, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(keyWord)) {
            return;
        }
        // Detached so the setText below does not request suggestions; it is re-attached as the
        // last step.
        mSearchText.removeTextChangedListener(textWatcher);
        mSearchText.setText(keyWord);
        mSearchClear.setVisibility(View.VISIBLE);
        // A failing setSelection only prints a stack trace; the rest of the method still runs.
        try {
            mSearchText.setSelection(keyWord.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addSearchHistory(keyWord);
        mSearchText.addTextChangedListener(textWatcher);
    }

    /**
     * True while the panel is VISIBLE, including during its hide animation, since GONE is set only
     * when that animation ends.
     */
    public boolean isSearchHistoryAndHotWordShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 703, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return historyAndHotWordView.getVisibility() == View.VISIBLE;
    }

    /**
     * True while the wrapper is VISIBLE, including during its fade-out, because GONE is set only
     * in the end handlers.
     */
    public boolean isSearchListViewShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mSearchListWrapper.getVisibility() == View.VISIBLE;
    }

    /**
     * Keeps the hot words for the emptiness check in showSearchHistoryAndHotWord and passes them
     * on to the panel.
     */
    public void setHotWord(CompositionKeywdList hotWord) {
        if (PatchProxy.proxy(new Object[]{hotWord}, this, changeQuickRedirect, false, 696, new Class[]{CompositionKeywdList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.hotWords = hotWord;
        historyAndHotWordView.setHotWords(hotWord);
    }

    /**
     * Hides the keyboard; if the tag bar holds keyword text, it also switches back to tag mode.
     * Requires an Activity context for the cast.
     */
    public void hideInputMethodAndClearFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow((Activity) getContext());
        if (!TextUtils.isEmpty(mSearchTagsView.getKeyTagText())) {
            switchSearchBarMode(false);
        }
    }

    /**
     * When EditTextUtils.c reports true for the field, or the bar is in tag mode, it only shows
     * history and hot words, and only if stored history exists. Otherwise it puts the cursor at
     * the end when the field lacks focus, requests suggestions for the current text if isUseSug is
     * set, and focuses the field through ActivityUtils.
     */
    public void showSearchListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (com.google.android.exoplayer2.EditTextUtils.c(mSearchText) || !isEditMode()) {
            if (hasSearchHistory()) {
                showSearchHistoryAndHotWord();
            }
            return;
        }
        // The cursor is moved only when the field lacks focus, so a focused field keeps the user's
        // cursor position.
        if (!mSearchText.hasFocus()) {
            try {
                mSearchText.setSelection(mSearchText.getText().toString().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isUseSug) {
            requestSugItems(android.support.v4.media.TextHelper.b(mSearchText));
        }
        ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
    }

    /**
     * Edit mode is defined only by the text-field wrapper being VISIBLE, which switchSearchBarMode
     * toggles.
     */
    public boolean isEditMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return mSearchTextWrapper.getVisibility() == View.VISIBLE;
    }

    /**
     * Edit mode shows the field, hides the tags and icon, performs a click on the field and opens
     * history or suggestions. Tag mode does the reverse, enables search only when the tags hold
     * text, and copies that text into the field so both hold the same keyword.
     */
    public void switchSearchBarMode(boolean isEditMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 709, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isEditMode) {
            if (mSearchTextWrapper.getVisibility() != VISIBLE) {
                mSearchTextWrapper.setVisibility(VISIBLE);
            }
            if (mSearchTagsView.getVisibility() != GONE) {
                mSearchTagsView.setVisibility(GONE);
                composition_search_icon.setVisibility(GONE);
            }
            // performClick runs the field's click listener set in init.
            mSearchText.performClick();
            if (!com.google.android.exoplayer2.EditTextUtils.c(mSearchText)) {
                if (mSearchClear.getVisibility() != VISIBLE) {
                    mSearchClear.setVisibility(View.VISIBLE);
                }
            }
            showSearchListView();
        } else {

            if (mSearchTextWrapper.getVisibility() != GONE) {
                mSearchTextWrapper.setVisibility(GONE);
            }
            if (mSearchTagsView.getVisibility() != VISIBLE) {
                mSearchTagsView.setVisibility(VISIBLE);
                composition_search_icon.setVisibility(VISIBLE);
            }
            String contentText = mSearchTagsView.getKeyTagText();
            String editText = android.support.v4.media.TextHelper.b(mSearchText);
            if (!TextUtils.isEmpty(contentText)) {
                mSearch.setEnabled(true);
            } else {
                mSearch.setEnabled(false);
            }
            if (!TextUtils.isEmpty(contentText) && !contentText.equals(editText)) {//更新当前搜索关键词
                // The watcher is detached around setText so copying the tag text does not request
                // suggestions.
                mSearchText.removeTextChangedListener(textWatcher);
                mSearchText.setText(contentText);
                mSearchText.addTextChangedListener(textWatcher);
            }
        }
    }

    public CompositionTagsView getCompositionTagsView() {
        return mSearchTagsView;
    }

    /**
     * Schedules two steps on a Handler bound to the calling thread's Looper, so it must be called
     * from a Looper thread: history and hot words after 400 ms, then focusing the field after 500
     * ms, only when the context is an Activity.
     */
    public void showHistoryAndHotWordWhenInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 724, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showSearchHistoryAndHotWord();
            }
        }, 400);
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 725, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getContext() instanceof Activity) {
                    ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
                }
            }
        }, 500);
    }

    /**
     * Parses the stored JSON on every call. It returns true only if the list holds at least one
     * entry and isShowSugHistory is set, so clearing that flag hides history even when some is
     * stored.
     */
    private boolean hasSearchHistory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String history = PreferenceHelper.getString(CompositionSearchPreference.SEARCH_HISTORY_CHINESE);
        List<String> list = (ArrayList<String>) GsonUtils.fromJsonSafe(history, new TypeToken<List<String>>() {
        }.getType());
        if (list != null && list.size() > 0 && isShowSugHistory) {
            return true;
        }
        return false;
    }

    /**
     * Hides the suggestion wrapper and shows the divider. If there is neither history nor a hot
     * word, the panel is hidden and the method stops. Otherwise a panel not yet visible is
     * refreshed and slides down 100 dp while fading in.
     */
    public void showSearchHistoryAndHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSearchListWrapper.setVisibility(View.GONE);
        composition_search_bar_line.setVisibility(VISIBLE);
        // Assumes hotWords.list is non-null whenever hotWords is set.
        boolean hasHotWord = hotWords != null && !hotWords.list.isEmpty();
        if (!hasSearchHistory() && !hasHotWord) {
            historyAndHotWordView.setVisibility(GONE);
            return;
        }

        // An already visible panel is left alone, so repeated calls neither restart the animation
        // nor refresh the history.
        if (historyAndHotWordView.getVisibility() != VISIBLE) {
            historyAndHotWordView.setVisibility(View.VISIBLE);
            historyAndHotWordView.refreshHistory();
            historyAndHotWordView.setAlpha(0.0f);
            historyAndHotWordView.setTranslationY(-DisplayUtils.dpToPx(100.0f));
            // The view's animator keeps its listener between runs, so setting NoOpAnimatorListener
            // replaces the one from hideSearchHistoryAndHotWord that would set the panel GONE at
            // the end.
            historyAndHotWordView.animate().alpha(1.0f).translationY(0)
                    .setListener(new NoOpAnimatorListener()).start();
        }
    }

    /**
     * Shows suggestion results. Running animations are cancelled before the wrapper is made
     * visible: a cancelled fade-out still reaches its end handler, which sets the wrapper GONE,
     * and the next line makes it visible again. The history panel is then hidden.
     */
    public void showAutoCompleteListView(List<Compositionsug.ListItem> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 715, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        mListView.animate().cancel();
        mSearchListWrapper.animate().cancel();
        mSearchListWrapper.setVisibility(View.VISIBLE);
        hideSearchHistoryAndHotWord();
        // With EditTextUtils.c false, the adapter is created on first use and otherwise has its
        // items swapped and refreshed; with it true, history and hot words are shown instead.
        if (!com.google.android.exoplayer2.EditTextUtils.c(mSearchText) && mListView != null) {
            if (mAdapter == null) {
                mAdapter = new SugListAdapter(getContext(), datas);
                mListView.setAdapter(mAdapter);
            } else if (!PatchProxy.proxy(new Object[]{datas}, mAdapter, SugListAdapter.changeQuickRedirect, false, 739, new Class[]{List.class}, Void.TYPE).isSupported) {
                mAdapter.items = datas;
                mAdapter.notifyDataSetChanged();
            }
        } else if (com.google.android.exoplayer2.EditTextUtils.c(mSearchText)) {
            showSearchHistoryAndHotWord();
        }
    }

    /**
     * Returns at once unless the panel is VISIBLE. Otherwise it slides the panel up 100 dp while
     * fading it out, and sets it GONE when the animation ends. The panel keeps those hidden
     * values, which the show path resets before animating in.
     */
    public void hideSearchHistoryAndHotWord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], Void.TYPE).isSupported || historyAndHotWordView.getVisibility() != View.VISIBLE) {
            return;
        }

        historyAndHotWordView.animate().alpha(0.0f).translationY(-DisplayUtils.dpToPx(100.0f))
                .setListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 726, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        historyAndHotWordView.clearAnimation();
                        historyAndHotWordView.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Runs two animations at once: the list slides up and fades, and the wrapper fades. Each end
     * handler restores the resting values, so the next showAutoCompleteListView starts from a
     * fully visible list.
     */
    public void hideSearchSuggestionList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 706, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mListView.animate().alpha(0.0f).translationY(-DisplayUtils.dpToPx(100.0f)).setListener(new
                AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 727, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        mListView.setAlpha(1.0f);
                        mListView.setTranslationY(0);
                        mSearchListWrapper.setVisibility(View.GONE);
                    }
                }).start();

        // Both end handlers set the wrapper GONE; whichever animation finishes first hides it.
        mSearchListWrapper.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 728, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                mSearchListWrapper.setAlpha(1.0f);
                mSearchListWrapper.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * Handles clicks by view identity. Back defers to the activity. Clear empties the field,
     * reopens history and focuses the field. Search logs statistics and runs doSearch, but only
     * when TextHelper.b returns a non-empty text for the field.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 697, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == mBack) {
            // 返回按钮
            backPressed();
            return;
        }
        if (v == mSearchClear) {
            // 清除按钮
            if (mSearchText != null) {
                // setText("") passes through the TextWatcher, which cancels any pending request
                // and disables the search button.
                mSearchText.setText("");
                showSearchHistoryAndHotWord();
                ActivityUtils.focusAndHideSoftInput((Activity) getContext(), mSearchText);
                return;
            }
        } else if (v == mSearch) {
            // 搜索按钮
            String text = android.support.v4.media.TextHelper.b(mSearchText);
            if (mSearchText != null && !TextUtils.isEmpty(text)) {
                // fromWeb adds a separate statistic ahead of the standard search-click event.
                if (fromWeb) {
                    StatisticsLogger.logEvent("GUIDE_COMPOSITION_SEARCH_RESEARCH", "searchText", text, "searchType", "chinese");
                }
                String from = ArticleIdHelper.appendValue(mold, new StringBuilder(), "");
                StatisticsLogger.logEvent("COMPOSITION_SEARCH_CLICK", "searchText", text, "searchType", "chinese", "from", from);
                doSearch(text);
            }
        } else if (v == mSearchText) {
            if (TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                showSearchHistoryAndHotWord();
            }
        }
    }

    /**
     * Adapter for suggestion rows. items is replaced wholesale by showAutoCompleteListView and
     * read by getCount and getListItem. As an inner class it reads the bar's mSearchText when
     * binding, to highlight the typed text.
     */
    public final class SugListAdapter extends BaseListAdapter2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Compositionsug.ListItem> items = new ArrayList<Compositionsug.ListItem>();

        public SugListAdapter(Context context, List<Compositionsug.ListItem> datas) {
            super(context, R.layout.c_search_suggestion_item);
            this.context = context;
            this.items = datas;
        }

        @Override
        public final void bindView(int index, BaseViewHolder2 vh, Object object) {
            if (PatchProxy.proxy(new Object[]{new Integer(index), vh, object}, this, changeQuickRedirect, false, 746, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            Compositionsug.ListItem item = (Compositionsug.ListItem) object;
            if (PatchProxy.proxy(new Object[]{new Integer(index), vh, item}, this, changeQuickRedirect, false, 740, new Class[]{Integer.TYPE, BaseViewHolder2.class, Compositionsug.ListItem.class}, Void.TYPE).isSupported) {
                return;
            }
            if (vh == null) {
                return;
            }
            final SugViewHolder viewHolder = (SugViewHolder) vh;
            if (item == null) {
                return;
            }
            if (PatchProxy.proxy(new Object[]{new Integer(index), viewHolder, item}, this, changeQuickRedirect, false, 744, new Class[]{Integer.TYPE, SugViewHolder.class, Compositionsug.ListItem.class}, Void.TYPE).isSupported) {
                return;
            }
            if (item.sugType == 1) {
                viewHolder.iconView.setImageResource(R.drawable.composition_search_icon);
            } else if (item.sugType == 2) {
                viewHolder.iconView.setImageResource(R.drawable.composition_search_list_icon);
            }
            if (TextUtils.isEmpty(item.grade)) {
                viewHolder.gradeView.setVisibility(View.GONE);
            } else {
                viewHolder.gradeView.setVisibility(View.VISIBLE);
                viewHolder.gradeView.setText(item.grade);
            }
            //高亮关键字
            if (!TextUtils.isEmpty(item.content)) {
                if (!TextUtils.isEmpty(mSearchText.getText().toString().trim())) {
                    SpannableString ss = KeywordHighlighter.highlight(CompositionChineseSearchBar.this.mContext.getResources().getColor(R.color.white), item.content, mSearchText.getText().toString().trim(), true);
                    // Falls back to the plain content when the highlighter returns null.
                    if (ss != null) {
                        viewHolder.titleView.setText(ss);
                    } else {
                        viewHolder.titleView.setText(item.content);
                    }
                }
            }
        }

        @Override
        public final BaseViewHolder2 onCreateViewHolder(View view, int index) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(index)}, this, changeQuickRedirect, false, 741, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
            if (result.isSupported) {
                return (BaseViewHolder2) result.result;
            }
            SugViewHolder holder = new SugViewHolder();
            holder.titleView = view.findViewById(R.id.c_search_suggestion_item_title);
            holder.iconView = view.findViewById(R.id.c_search_suggestion_item_icon);
            holder.gradeView = view.findViewById(R.id.c_search_suggestion_item_grade);
            return holder;
        }

        @Override
        public final int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 742, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return items.size();
        }

        @Override
        public final Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 745, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return getListItem(position);
        }

        /**
         * Returns null for positions outside 0 to size-1, e.g. -1 or size; the item click handler
         * then ignores the tap.
         */
        public final Compositionsug.ListItem getListItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 743, new Class[]{Integer.TYPE}, Compositionsug.ListItem.class);
            if (result.isSupported) {
                return (Compositionsug.ListItem) result.result;
            }
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        public final class SugViewHolder implements BaseViewHolder2 {
            public ImageView iconView;
            public TextView titleView;
            public TextView gradeView;
        }
    }

    /**
     * When false, hasSearchHistory reports false, so stored history alone never opens the panel;
     * hot words still can.
     */
    public void setShowSugHistory(boolean show) {
        this.isShowSugHistory = show;
    }
}
