/*
 * Runs the word-search screen. A search bar taken from the title bar feeds a stack of fragments in
 * one container, and the suggestion fragment sits at the bottom of that stack under the back-stack
 * name SUG_FRAGMENT. Each open* method first pops back to that suggestion entry and then adds one
 * page on top, so only one result sits above the suggestions at a time. That page is an English
 * word result, a Chinese-to-English page, a translation or the history page. onCreate picks the
 * first page from the intent extras set by the static create*Intent builders. Search history lives
 * in historyItems: it is loaded from preferences at start, reordered by recordHistory and written
 * back as JSON by saveHistory. Most methods start with a PatchProxy check that can skip their
 * body.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.search.cache2.SearchViewHelper;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.ActivityUtil;
import com.baidu.homework.common.utils.NpsPopupHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.template.SearchView;
import com.dradenor.gson.GsonUtils;
import talmenia.WordHistoricalRecord;

import java.util.ArrayList;
import java.util.List;

public class WordSearchNewActivity extends CompatTitleActivity implements View.OnClickListener {
    // Robust hotfix hook: when a patch is loaded, PatchProxy may run it instead of the method body.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageButton backButton;
    public ImageButton delButton;
    /**
     * Newest entry at index 0. The query-record fragment keeps a reference to this same list
     * object, so both see the same entries.
     */
    public List<WordHistoricalRecord.WordItem> historyItems;
    public LinearLayout searchInputContainer;
    public EditText searchEdit;
    public long lastSearchTime;
    /**
     * Chooses what the search button opens: 1 opens the English word result, and any other value
     * (0 by default) opens the translation. Only a HOT_WORD launch that carries
     * INPUT_SEARCH_RESULT_TYPE changes it.
     */
    public int searchResultType;
    public TextView searchButton;
    public FragmentManager fragmentManager;
    /**
     * Set once in onCreate and kept so searchRunnable can pass the typed text to the suggestion
     * fragment.
     */
    public WordSearchSugFragment sugFragment;
    public SearchView searchView;

    /**
     * Read from the SOURCE extra only on HOT_WORD launches. The value FROM_WORD_COLLECTOR makes
     * back close the page at once.
     */
    public String source;
    /**
     * Any pending searchRunnable posts on this handler are removed in onStop.
     */
    public final Handler handler = new Handler();

    public boolean shouldFocusSearch = true;
    /** Off while the search text is set by the page itself, so that change starts no suggestion search. */
    public boolean hasTextChanged;

    /**
     * Adds the history page above the suggestions under back-stack name WORD_HISTORICAL_RECORDS.
     * onCreate opens it when the intent carries neither HOT_WORD nor TRANSLATE_TEXT.
     */
    public final void openQueryRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, WordSearchQueryRecordFragment.changeQuickRedirect, true, 14799, new Class[0], WordSearchQueryRecordFragment.class);
        WordSearchQueryRecordFragment fragment = proxy.isSupported ? (WordSearchQueryRecordFragment) proxy.result : new WordSearchQueryRecordFragment();
        FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
        add.addToBackStack("WORD_HISTORICAL_RECORDS").commitAllowingStateLoss();
    }

    /**
     * Hot-word launch with no SOURCE and no result type, so searchResultType stays 0 and source
     * stays null.
     */
    public static Intent createHotWordIntent(Context context, String word) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, word}, null, changeQuickRedirect, true, 14765, new Class[]{Context.class, String.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordSearchNewActivity.class, "HOT_WORD", word);
    }

    public static Intent createTranslateIntent(Context context, String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 14769, new Class[]{Context.class, String.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordSearchNewActivity.class, "TRANSLATE_TEXT", text);
    }

    /**
     * Plain launch with no extras, so onCreate falls through to the history page.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14764, new Class[]{Context.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : new Intent(context, WordSearchNewActivity.class);
    }

    /**
     * Clears focus first, then hides the soft keyboard only while the field's window is visible (0
     * is View.VISIBLE).
     */
    public final void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.searchEdit.clearFocus();
        if (this.searchEdit.getWindowVisibility() == 0) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * onBackPressed uses this: while the input row is showing, back closes the whole activity
     * instead of popping fragments.
     */
    public final boolean isSearchInputVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14782, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.searchInputContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Pages opened from the word collector show only the result, so their input row stays hidden.
     */
    public final boolean shouldHideInputLayout() {
        return "FROM_WORD_COLLECTOR".equals(this.source);
    }

    public final void popToSugFragment() {
        // With one back-stack entry or none, there is nothing above the suggestion entry to pop.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14777, new Class[0], Void.TYPE).isSupported || this.fragmentManager.getBackStackEntryCount() <= 1) {
            return;
        }
        try {
            // Flag 0 pops every entry above SUG_FRAGMENT but keeps SUG_FRAGMENT itself. Any
            // exception is printed and ignored, so the caller still adds its new page.
            this.fragmentManager.popBackStack("SUG_FRAGMENT", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the activity is finishing. The position comes from the launch intent's
     * INPUT_KEY_POSITION extra, or -1 when that extra is absent, and SOURCE is passed as an empty
     * string.
     */
    public final void openEnglishWordDetails(String word) {
        if (!PatchProxy.proxy(new Object[]{word}, this, changeQuickRedirect, false, 14789, new Class[]{String.class}, Void.TYPE).isSupported && !isFinishing()) {
            popToSugFragment();
            int position = getIntent().getIntExtra("INPUT_KEY_POSITION", -1);
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{word, new Integer(position)}, null, WordSearchEnglishWordDetailsFragment.changeQuickRedirect, true, 14725, new Class[]{String.class, Integer.TYPE}, WordSearchEnglishWordDetailsFragment.class);
            Fragment fragment;
            if (proxy.isSupported) {
                fragment = (WordSearchEnglishWordDetailsFragment) proxy.result;
            } else {
                fragment = new WordSearchEnglishWordDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putString("SEARCH_WORD", word);
                arguments.putString("SOURCE", "");
                arguments.putInt("INPUT_KEY_POSITION", position);
                fragment.setArguments(arguments);
            }
            FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
            add.addToBackStack("ENGLISH_WORD_RESULT_FRAGMENT").commitAllowingStateLoss();
            // NpsPopupHelper gets the fl_nps_bubble view after each English result page. The
            // translation page does not make this call.
            NpsPopupHelper.showNpsBubble(this, findViewById(R.id.fl_nps_bubble));
        }
    }

    /**
     * Works like openEnglishWordDetails, except the caller supplies SOURCE and no
     * INPUT_KEY_POSITION is set. The search button calls it with SOURCE_WORD_SEARCH.
     */
    public final void openEnglishWordResult(String word, String source) {
        if (PatchProxy.proxy(new Object[]{word, source}, this, changeQuickRedirect, false, 14790, new Class[]{String.class, String.class}, Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        popToSugFragment();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{word, source}, null, WordSearchEnglishWordDetailsFragment.changeQuickRedirect, true, 14726, new Class[]{String.class, String.class}, WordSearchEnglishWordDetailsFragment.class);
        Fragment fragment;
        if (proxy.isSupported) {
            fragment = (WordSearchEnglishWordDetailsFragment) proxy.result;
        } else {
            fragment = new WordSearchEnglishWordDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("SEARCH_WORD", word);
            arguments.putString("SOURCE", source);
            fragment.setArguments(arguments);
        }
        FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
        add.addToBackStack("ENGLISH_WORD_RESULT_FRAGMENT").commitAllowingStateLoss();
        NpsPopupHelper.showNpsBubble(this, findViewById(R.id.fl_nps_bubble));
    }

    /**
     * Replaces any page above the suggestions with the translation page for free text, pushed as
     * TRANSLATE_RESULT_FRAGMENT.
     */
    public final void openTranslateResult(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14788, new Class[]{String.class}, Void.TYPE).isSupported || isFinishing()) {
            return;
        }
        popToSugFragment();
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, WordSearchTranslateResultFragment.changeQuickRedirect, true, 14828, new Class[]{String.class}, WordSearchTranslateResultFragment.class);
        Fragment fragment;
        if (proxy.isSupported) {
            fragment = (WordSearchTranslateResultFragment) proxy.result;
        } else {
            fragment = new WordSearchTranslateResultFragment();
            Bundle arguments = new Bundle();
            arguments.putString("SEARCH_WORD", text);
            fragment.setArguments(arguments);
        }
        FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
        add.addToBackStack("TRANSLATE_RESULT_FRAGMENT").commitAllowingStateLoss();
    }

    /**
     * Moves wordItem to the head of the history, matched by word name, then saves. It does nothing
     * when historyItems is null. Example: [cat, dog, egg] plus dog gives [dog, cat, egg], and plus
     * fox gives [fox, cat, dog, egg]. The new object replaces the old one, so its other fields
     * win.
     */
    public final void recordHistory(WordHistoricalRecord.WordItem wordItem) {
        if (PatchProxy.proxy(new Object[]{wordItem}, this, changeQuickRedirect, false, 14770, new Class[]{WordHistoricalRecord.WordItem.class}, Void.TYPE).isSupported) {
            return;
        }
        String wordName = wordItem.getWordName();
        if (this.historyItems != null) {
            int i = 0;
            while (true) {
                // Reaching the end of the scan means no entry has this name, so the item goes in
                // as new.
                if (i >= this.historyItems.size()) {
                    this.historyItems.add(0, wordItem);
                    saveHistory();
                    break;
                } else if (this.historyItems.get(i).getWordName().equals(wordName)) {
                    // Move an existing entry to the top instead of duplicating it
                    this.historyItems.remove(i);
                    this.historyItems.add(0, wordItem);
                    saveHistory();
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Wraps the list in a fresh WordHistoricalRecord and stores it as JSON under
     * WORD_HISTORICAL_RECORD, replacing the previous value. initViewAndData reads the same key at
     * start.
     */
    public final void saveHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.historyItems.size() > 100) {
            for (int i = 100; i < this.historyItems.size(); i++) {
                this.historyItems.remove(i);
            }
        }
        WordHistoricalRecord wordHistoricalRecord = new WordHistoricalRecord();
        wordHistoricalRecord.setWordList(this.historyItems);
        PreferenceUtils2.setString(WordPreference.WORD_HISTORICAL_RECORD, GsonUtils.toJson(wordHistoricalRecord));
    }

    /**
     * Focuses the field. Only if the field's window is visible, it posts the showSoftInput call to
     * the field, so the call runs on a later pass of the message loop rather than inside this
     * method.
     */
    public final void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.searchEdit.requestFocus();
        this.searchEdit.setFocusable(true);
        if (this.searchEdit.getWindowVisibility() != 0) {
            return;
        }
        this.searchEdit.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14798, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ((InputMethodManager) WordSearchNewActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WordSearchNewActivity.this.searchEdit, 0);
            }
        });
    }

    /**
     * Hides the keyboard, then finishes the page when it was launched from the word collector or
     * when the input row is visible. Otherwise it leaves back handling to the superclass.
     */
    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityUtil.hideSoftInputFromWindow(this);
        if ("FROM_WORD_COLLECTOR".equals(this.source)) {
            finish();
        } else if (isSearchInputVisible()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14781, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Back also runs hideKeyboard, so the field loses focus as well as hiding the window's
        // keyboard.
        if (view.equals(this.backButton)) {
            hideKeyboard();
            onBackPressed();
        } else if (view.equals(this.delButton)) {
            // Clears the field and reopens the keyboard so a new query can be typed at once.
            this.searchEdit.setText("");
            showKeyboard();
        } else if (view.equals(this.searchButton)) {
            String text = this.searchEdit.getText().toString();
            // Empty input does nothing. The choice between the English result and the translation
            // rests only on searchResultType, not on the text itself.
            if (StringUtil.isEmpty(text)) {
                return;
            }
            if (this.searchResultType == 1) {
                openEnglishWordResult(text, "SOURCE_WORD_SEARCH");
                return;
            }
            openTranslateResult(text);
        }
    }

    /**
     * Order matters here. The fragment manager, the history list and the search-bar views must
     * exist before any open* call or setText below. The suggestion fragment is added before the
     * intent branches, so it sits beneath whatever page they add.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14762, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.dict_sug_new_activity);
        this.fragmentManager = getSupportFragmentManager();
        findViewById(android.R.id.content);
        initViewAndData();
        initSearchBar();
        // Builds the suggestion fragment inline and pushes it as SUG_FRAGMENT, the name
        // popToSugFragment pops back to.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14772, new Class[0], Void.TYPE).isSupported) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, WordSearchSugFragment.changeQuickRedirect, true, 14810, new Class[0], WordSearchSugFragment.class);
            WordSearchSugFragment fragment = proxy.isSupported ? (WordSearchSugFragment) proxy.result : new WordSearchSugFragment();
            this.sugFragment = fragment;
            FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
            add.addToBackStack("SUG_FRAGMENT").commitAllowingStateLoss();
        }
        // HOT_WORD launch: fills the field with the word. For non-empty text it opens the
        // Chinese-to-English page when StringUtil.isChinese is true and English word details
        // otherwise. An empty word leaves only the suggestions.
        if (getIntent().hasExtra("HOT_WORD")) {
            String hotWord = getIntent().getStringExtra("HOT_WORD");
            if (getIntent().hasExtra("INPUT_SEARCH_RESULT_TYPE")) {
                this.searchResultType = getIntent().getIntExtra("INPUT_SEARCH_RESULT_TYPE", this.searchResultType);
            }
            if (getIntent().hasExtra("SOURCE")) {
                this.source = getIntent().getStringExtra("SOURCE");
            }
            // The field arrives already filled here, so shouldFocusSearch is cleared and the clear
            // button is shown directly.
            this.shouldFocusSearch = false;
            this.searchEdit.setText(hotWord);
            // Puts the cursor after the inserted word.
            this.searchEdit.setSelection(hotWord.length());
            this.delButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hotWord)) {
                if (StringUtil.isChinese(hotWord)) {
                    // Inline Chinese-to-English page that follows the same pop-then-add steps as
                    // the open* methods. It is pushed as CHINESE_TO_ENGLISH_FRAGMENT with an empty
                    // SOURCE.
                    if (!PatchProxy.proxy(new Object[]{hotWord}, this, changeQuickRedirect, false, 14786, new Class[]{String.class}, Void.TYPE).isSupported && !isFinishing()) {
                        popToSugFragment();
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hotWord}, null, WordSearchCn2EnDetailsFragment.changeQuickRedirect, true, 14709, new Class[]{String.class}, WordSearchCn2EnDetailsFragment.class);
                        Fragment fragment;
                        if (proxy.isSupported) {
                            fragment = (WordSearchCn2EnDetailsFragment) proxy.result;
                        } else {
                            fragment = new WordSearchCn2EnDetailsFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("SEARCH_WORD", hotWord);
                            arguments.putString("SOURCE", "");
                            fragment.setArguments(arguments);
                        }
                        FragmentTransaction add = this.fragmentManager.beginTransaction().add(R.id.searchFragmentContainer, fragment);
                        add.addToBackStack("CHINESE_TO_ENGLISH_FRAGMENT").commitAllowingStateLoss();
                        return;
                    }
                    return;
                }
                openEnglishWordDetails(hotWord);
                return;
            }
            return;
        }
        // TRANSLATE_TEXT launch: opens the translation page first, then shows the same text in the
        // field.
        if (getIntent().hasExtra("TRANSLATE_TEXT")) {
            String translateText = getIntent().getStringExtra("TRANSLATE_TEXT");
            openTranslateResult(translateText);
            this.shouldFocusSearch = false;
            this.searchEdit.setText(translateText);
            this.searchEdit.setSelection(translateText.length());
            this.delButton.setVisibility(View.VISIBLE);
            return;
        }
        // No known extra, so the history page is shown above the suggestions.
        openQueryRecord();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Removes a pending searchRunnable so it does not run while the page is stopped.
        this.handler.removeCallbacks(this.searchRunnable);
    }

    /**
     * Hot-word launch carrying SOURCE and INPUT_KEY_POSITION. onCreate stores SOURCE and
     * openEnglishWordDetails reads the position, while searchResultType stays 0.
     */
    public static Intent createHotWordIntent(Context context, String word, String source, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, word, source, new Integer(position)}, null, changeQuickRedirect, true, 14768, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordSearchNewActivity.class, "HOT_WORD", word);
        intent.putExtra("SOURCE", source);
        intent.putExtra("INPUT_KEY_POSITION", position);
        return intent;
    }

    /**
     * Hot-word launch that sets INPUT_SEARCH_RESULT_TYPE. Passing 1 makes the search button open
     * English word results instead of translations.
     */
    public static Intent createHotWordIntent(Context context, String word, int resultType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, word, new Integer(resultType)}, null, changeQuickRedirect, true, 14766, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent createHotWordIntent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordSearchNewActivity.class, "HOT_WORD", word);
        createHotWordIntent.putExtra("INPUT_SEARCH_RESULT_TYPE", resultType);
        return createHotWordIntent;
    }

    /**
     * Hot-word launch with SOURCE only. Passing FROM_WORD_COLLECTOR makes back finish the
     * activity.
     */
    public static Intent createHotWordIntent(Context context, String word, String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, word, source}, null, changeQuickRedirect, true, 14767, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordSearchNewActivity.class, "HOT_WORD", word);
        intent.putExtra("SOURCE", source);
        return intent;
    }

    /**
     * Loads the saved history from preferences. A null or empty stored string starts a new empty
     * list.
     */
    private void initViewAndData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String string = PreferenceUtils2.getString(WordPreference.WORD_HISTORICAL_RECORD);
        if (!TextUtils.isEmpty(string)) {
            this.historyItems = GsonUtils.fromJsonSafe(string, WordHistoricalRecord.class).getWordList();
        } else {
            this.historyItems = new ArrayList<>();
        }
    }

    /**
     * Takes the search view from the title bar and binds its parts to fields. The field must be
     * bound before onCreate writes HOT_WORD or TRANSLATE_TEXT into it.
     */
    private void initSearchBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14774, new Class[0], Void.TYPE).isSupported) {
            this.searchView = getTitleBar().setSearchView();
        }
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14775, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.searchInputContainer = this.searchView.getSearchInputContainer();
        this.backButton = this.searchView.getBackButton();
        this.delButton = this.searchView.getDelButton();
        this.searchEdit = this.searchView.getSearchEditText();
        this.searchButton = this.searchView.getSearchButton();
        this.backButton.setOnClickListener(this);
        this.delButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        // Hint shown while the field is empty.
        this.searchEdit.setHint("\u8f93\u5165\u5b57\u8bcd\u53e5\uff0c\u652f\u6301\u82f1\u6c49\u4e92\u8bd1\u5466~");
        this.searchEdit.post(new SearchDelayRunnable(this));
        // Caps input at 220 characters, which also limits the text sent for suggestions.
        this.searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(220)});
        this.searchView.setITextWatcher(new WordSearchTextWatcher(this));
        SearchViewHelper.bindSearchView(this.searchView);
    }

    // Passes the current input to the suggestion fragment and requests suggestions for it
    public final Runnable searchRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14797, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Reads the field on each run, so a run scheduled earlier still searches the latest
            // text. With no suggestion fragment set yet, the run does nothing.
            WordSearchSugFragment wordSearchSugFragment = WordSearchNewActivity.this.sugFragment;
            if (wordSearchSugFragment == null) {
                return;
            }
            String input = WordSearchNewActivity.this.searchEdit.getText().toString();
            if (PatchProxy.proxy(new Object[]{input}, wordSearchSugFragment, WordSearchSugFragment.changeQuickRedirect, false, 14816, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            SugAdapter sugAdapter = wordSearchSugFragment.sugAdapter;
            if (sugAdapter != null) {
                // The adapter gets the trimmed text, but the request below uses the untrimmed
                // input. Whitespace-only input is not empty, so it still sends a request.
                sugAdapter.queryWord = input.trim();
            }
            if (PatchProxy.proxy(new Object[]{input}, wordSearchSugFragment, WordSearchSugFragment.changeQuickRedirect, false, 14814, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!input.isEmpty()) {
                DictionarySug.Input request = DictionarySug.Input.buildInput(input);
                // Results go to WordSearchSugCallback, which is built with this fragment and
                // input, and errors go to SugErrorListener.
                NetRequest.request(wordSearchSugFragment.getActivity(), request, new WordSearchSugCallback(wordSearchSugFragment, input), new com.baidu.homework.activity.composition.SugErrorListener());
                return;
            }
            // Empty input clears the suggestion list at once and makes no network call.
            wordSearchSugFragment.sugItems.clear();
            wordSearchSugFragment.sugAdapter.notifyDataSetChanged();
        }
    };
}
