/*
 * Lets the user search knowledge points from a title-bar search box, switching one screen among
 * the saved history list, live suggestions and a result view. Typing drives the text watcher,
 * which shows suggestions for non-empty text and history for empty text. A search-button tap, a
 * picked suggestion or a picked history item goes through performSearch, which records the query
 * and loads results. History is a JSON array of strings in preferences, newest first and capped at
 * 12; reloadHistory reads it into mList and pushes it to the adapter. onCreate must run initData,
 * initCommon and initView in that order, because each later step uses fields set by the earlier
 * ones.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.TextHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;
import com.dradenor.gson.GsonUtils;

import androidx.documentfile.provider.ExtraIntentBuilder;
import app.search.cache2.SearchViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面.<br>
 *
 */
public class KnowledgeSearchActivity extends CompatTitleActivity implements View.OnClickListener {

    /**
     * Robust hook; each method returns early with the patched behavior when the proxy reports the
     * call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createSearchIntent(Context context, String hint) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, hint}, null,
                changeQuickRedirect, true, 2348, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The hint travels under "editTextHint", which initData reads and initView applies only
        // when it is non-empty.
        return ExtraIntentBuilder.a(context, KnowledgeSearchActivity.class, "editTextHint", hint);
    }

    public EditText mEditText;
    public FrameLayout historyContainer;
    public PointSearchSugView sug;
    public PointSearchResultView resultView;
    public ImageButton backButton;
    public ListView mListView;
    public SearchHistoryAdapter mListAdapter;
    /**
     * In-memory copy of the saved history, newest first; showHistory and the adapter both read it.
     */
    public List<String> mList; // 历史列表
    public String hint;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, start, Integer.valueOf(before), Integer.valueOf(count)}, this,
                    changeQuickRedirect, false, 2363, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE,
                            Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Any edit hides the results view, so a finished search disappears as soon as the
            // query changes.
            resultView.setVisibility(View.GONE);
            String str;
            // Non-empty text hides history and loads suggestions for the current text; clearing
            // the box hides suggestions and brings history back, which showHistory does only when
            // there is at least one entry.
            if (s.length() > 0) {
                hideResults();
                str = TextHelper.b(mEditText);
                sug.setVisibility(View.VISIBLE);
                sug.setSearchText(str);
                sug.loadSug(str);
            } else {
                sug.setVisibility(View.GONE);
                showHistory();
            }
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 2349, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_knowledge_search);
        // initData sets hint and mList, initCommon sets mEditText and backButton, and initView
        // needs all of them, so this order must hold.
        initData();
        initCommon();
        initView();
    }

    /**
     * 通用初始化.
     */
    private void initCommon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Puts a search view in the title bar; its search button is routed to onClick and the
        // keyboard opens on its edit text.
        SearchView searchView = getTitleBar().setSearchView();
        backButton = searchView.getBackButton();
        mEditText = searchView.getSearchEditText();
        searchView.getSearchButton().setOnClickListener(this);
        mEditText.addTextChangedListener(textWatcher);
        ViewUtils.showKeyboard(mEditText, this);

        SearchViewHelper.bindSearchView(searchView);
    }

    /**
     * 初始化数据.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hint = getIntent().getStringExtra("editTextHint");

        String json = PreferenceHelper.getString(PointPreference.POINT_HISTORICAL_RECORD);
        // With no saved history, mList starts as an empty list so showHistory and the adapter have
        // a list to read.
        if (!TextUtils.isEmpty(json)) {
            mList = GsonUtils.fromJsonSafe(json, new TypeToken<List<String>>() {
            }.getType());
        } else {
            mList = new ArrayList<>();
        }
    }

    /**
     * 初始化界面.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sug = findViewById(R.id.search_sug);
        resultView = findViewById(R.id.search_result_view);

        ((TextView) findViewById(R.id.clear_btn)).setOnClickListener(this);
        backButton.setOnClickListener(this);
        historyContainer = findViewById(R.id.history_container);
        mListView = findViewById(R.id.search_list);

        mListAdapter = new SearchHistoryAdapter(this, R.layout.search_item_history);
        // The adapter's item list is created before setItems fills it from mList.
        mListAdapter.items = new ArrayList<>();
        mListAdapter.setItems(mList);
        // Suggestions and history rows share pointListener, so choosing either fills the box and
        // runs a search.
        sug.setPointListener(pointListener);
        mListAdapter.listener = pointListener;
        mListView.setAdapter(mListAdapter);
        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
        // History is visible at start only when saved history is non-empty.
        showHistory();
    }

    public final void reloadHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-reads history from preferences rather than relying on mList, so it reflects whatever
        // saveSearchRecord or the clear button just wrote.
        TypeToken<ArrayList<String>> type = new TypeToken<ArrayList<String>>() {
        };
        ArrayList<String> li = GsonUtils.fromJsonSafe(PreferenceHelper.getString(PointPreference.POINT_HISTORICAL_RECORD), type.getType());
        // A null or empty parse, such as after the clear button stores "", empties mList and hides
        // the history views; otherwise the parsed list replaces mList and history is shown.
        if (li == null || li.isEmpty()) {
            mList.clear();
            hideResults();
        } else {
            if (mListAdapter != null) {
                mList = li;
                showHistory();
            }
        }
        mListAdapter.setItems(mList);
    }

    public final void hideResults() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only hides the views; they reappear through showHistory.
        historyContainer.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    public final void showHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With an empty list nothing is made visible, so the views keep whatever state hideResults
        // left.
        if (!mList.isEmpty()) {
            historyContainer.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交数据 进行搜索.
     *
     */
    public final void performSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches from suggestions to results before the query is saved.
        sug.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        String textStr = TextHelper.b(mEditText);
        // 保存搜索历史记录
        saveSearchRecord(textStr);

        // saveSearchRecord ends in reloadHistory, which can make history visible again, so it is
        // hidden once more here before results load.
        hideResults();
        // The result view gets the trimmed box text.
        resultView.setSearchText(mEditText.getText().toString().trim());
        resultView.loadData(false);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2360, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // The search button runs the search, the clear button wipes stored history and reloads it,
        // and back_to_home_button finishes the activity.
        if (id == R.id.search_btn) {
            performSearch();
        } else if (id == R.id.clear_btn) {
            // Stores an empty string rather than an empty JSON array; reloadHistory then handles
            // the result as a null or empty parse.
            PreferenceHelper.setString(PointPreference.POINT_HISTORICAL_RECORD, "");
            reloadHistory();
        } else if (id == R.id.back_to_home_button) {
            finish();
        }
    }

    /**
     * 保存搜索历史记录.
     */
    private void saveSearchRecord(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2356, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty queries are not recorded.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final String json = PreferenceHelper.getString(PointPreference.POINT_HISTORICAL_RECORD);
        TypeToken<ArrayList<String>> type = new TypeToken<ArrayList<String>>() {
        };
        ArrayList<String> li = GsonUtils.fromJsonSafe(json, type.getType());
        if (null == li) {
            li = new ArrayList<>();
        }
        // A repeated query moves to the front instead of being duplicated; only its first
        // occurrence is removed.
        if (li.contains(key)) {
            li.remove(key);
        }

        // Keeps at most 12 entries: with 12 stored and a new key, the oldest at index 11 is
        // dropped and the key goes to index 0, leaving 12; a repeated key was already removed,
        // leaving 11, so nothing is dropped.
        if (li.size() >= 12) {
            li.remove(li.size() - 1);
        }
        li.add(0, key);
        // Written back as JSON, then reloadHistory reads it so mList and the adapter match what
        // was saved.
        PreferenceHelper.setString(PointPreference.POINT_HISTORICAL_RECORD, GsonUtils.toJson(li));
        reloadHistory();
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is hidden after the default back handling.
        super.onBackPressed();
        ActivityUtils.hideSoftInputFromWindow(this);
    }

    /**
     * Callback for a word chosen from suggestions or history.
     */
    public interface PointSearchListener {

        void onPointSelected(String point);
    }

    public final PointSearchListener pointListener = new PointSearchListener() {
        @Override
        public final void onPointSelected(String word) {
            if (PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 2362, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // setText fires the text watcher first, which hides results and loads suggestions;
            // performSearch then hides suggestions and shows results, so this order leaves the
            // result view visible.
            mEditText.setText(word);
            try {
                // Puts the cursor after the word; an out-of-range index is caught and only
                // printed, so the search still runs.
                mEditText.setSelection(word.length());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            performSearch();
        }
    };
}
