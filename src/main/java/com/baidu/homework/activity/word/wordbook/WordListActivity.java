/*
 * Screen listing a word book's words alphabetically, with letter headers and a side index bar.
 * createIntent packs the title, book id and version into extras, and onCreate reads them back.
 * onCreate then binds a PressDelayController adapter to the shared wordItems list, sets up a state
 * switcher whose click reruns loadData, and starts the first load. loadData shows the loading
 * state and fetches words through ReciteDatabaseManager inside TaskExecutor's work. post then
 * sorts the words and refills wordItems, indexPositions and spellList, which the adapter and index
 * bar read. onStart and onStop reset and release the adapter.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.baidu.homework.common.task.TaskExecutor;
import stats.LoginManager;

public class WordListActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListPullView pullView;
    /**
     * Built over wordItems, so the list changes only when wordItems is changed and
     * notifyDataSetChanged is called.
     */
    public PressDelayController adapter;
    public IndexBarView indexBar;
    public ListStateSwitcher stateView;
    public String bookId;
    public int bookVersion;
    /**
     * Flat row list: header items (type 0, holding the letter) mixed with word items (type 1,
     * holding the model). The field is final and the adapter holds this same instance, so reloads
     * clear and refill it rather than replace it.
     */
    public final ArrayList wordItems = new ArrayList<>();
    /**
     * Index bar labels in row order: each header letter followed by the spells of the words under
     * it.
     */
    public final ArrayList<String> spellList = new ArrayList<>();
    /**
     * Position in wordItems of each header row. The index bar receives it together with spellList.
     */
    public final ArrayList<Integer> indexPositions = new ArrayList<>();

    /**
     * The parameters are title, book id, then version. str becomes INPUT_BOOK_TITLE, and str2 is
     * passed with the INPUT_BOOK_ID key. These keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String str, String str2, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str, str2, new Integer(i)}, null, changeQuickRedirect, true, 15229, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = androidx.documentfile.provider.ExtraIntentBuilder.a(context, WordListActivity.class, "INPUT_BOOK_ID", str2);
        intent.putExtra("INPUT_BOOK_TITLE", str);
        intent.putExtra("INPUT_BOOK_VERSION", i);
        return intent;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15230, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(2131493048);
        String stringExtra = getIntent().getStringExtra("INPUT_BOOK_TITLE");
        // A missing or empty title extra falls back to the generic "word list" title.
        setTitleText(TextUtils.isEmpty(stringExtra) ? "单词列表" : stringExtra);
        // A missing version extra becomes 0.
        this.bookVersion = getIntent().getIntExtra("INPUT_BOOK_VERSION", 0);
        this.bookId = getIntent().getStringExtra("INPUT_BOOK_ID");
        this.pullView = findViewById(2131302732);
        this.indexBar = findViewById(2131296723);
        // Pull-down is disabled, so the state view's click is the only reload path on this screen.
        this.pullView.setCanPullDown(false);
        // The last flag is true here, while WordRecordFragment passes false.
        this.adapter = new PressDelayController(this, this.wordItems, this.bookId, this.bookVersion, true);
        this.pullView.getListView().setAdapter(this.adapter);
        this.pullView.getListView().setVerticalScrollBarEnabled(false);
        // The listener given to the state switcher reruns loadData, for example when the user taps
        // the empty state.
        this.stateView = new ListStateSwitcher(this, 2131302733, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15234, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                WordListActivity.this.loadData();
            }
        });
        // This listener's onItemClick is empty, so tapping a row does nothing.
        this.pullView.getListView().setOnItemClickListener(new WordListItemClickListener());
        // loadData must run after stateView and adapter are assigned, because it shows the loading
        // view at once and showWords later notifies the adapter.
        loadData();
    }

    public final void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading view stays until showWords switches to the empty view or the main view.
        this.stateView.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
        // The uid is read once when the load starts, and the anonymous task below captures that
        // value.
        final long uid = LoginManager.getInstance().getUid();
        TaskExecutor.execute(new TaskExecutor.TaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object work() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15238, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // Whatever loadWords returns, including null, is the value handed to post.
                return loadWords();
            }

            @Override
            public final void post(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15237, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unchecked cast: post receives exactly the object that work returned.
                showWords((List<UserReciteWordsModel>) obj);
            }

            private List<UserReciteWordsModel> loadWords() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15235, new Class[0], List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                // The query is keyed by book version, user id and book id. A null result is
                // handled by showWords.
                return ReciteDatabaseManager.getInstance().loadUserWords(WordListActivity.this.bookVersion, uid, WordListActivity.this.bookId);
            }

            // Groups the words by their upper-cased first letter and fills the index bar
            private void showWords(List<UserReciteWordsModel> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15236, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                WordListActivity activity = WordListActivity.this;
                // It returns before the lists are cleared, so rows from an earlier successful load
                // stay in wordItems behind the empty view.
                if (list == null || list.isEmpty()) {
                    activity.stateView.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW);
                    return;
                }
                ArrayList arrayList = activity.wordItems;
                ArrayList<Integer> arrayList2 = activity.indexPositions;
                ArrayList<String> arrayList3 = activity.spellList;
                // All three lists are cleared together, so a reload rebuilds them from scratch
                // instead of appending duplicates.
                arrayList.clear();
                arrayList2.clear();
                arrayList3.clear();
                // A header is emitted whenever the first letter changes, so the sort must keep
                // words with the same initial next to each other. Otherwise the same letter header
                // would appear more than once.
                Collections.sort(list, new SpellComparator());
                // A space is the "no previous letter" sentinel. Example with spells already
                // ordered as "ant", "apple", "Bee": the rows become [A, ant, apple, B, Bee],
                // indexPositions [0, 3], and spellList [A, ant, apple, B, Bee].
                char c = ' ';
                for (UserReciteWordsModel userReciteWordsModel : list) {
                    String str = userReciteWordsModel.spell;
                    // A word with a null or empty spell is skipped entirely. It gets no row and no
                    // index entry.
                    if (!TextUtils.isEmpty(str)) {
                        boolean z = false;
                        char upperCase = Character.toUpperCase(str.charAt(0));
                        if (upperCase != c) {
                            PressDelayController.WordListItem wordListItem = new PressDelayController.WordListItem();
                            wordListItem.type = 0;
                            wordListItem.data = String.valueOf(upperCase);
                            arrayList.add(wordListItem);
                            arrayList2.add(Integer.valueOf(arrayList.size() - 1));
                            arrayList3.add(String.valueOf(upperCase));
                            c = upperCase;
                            z = true;
                        }
                        PressDelayController.WordListItem wordListItem2 = new PressDelayController.WordListItem();
                        wordListItem2.type = 1;
                        // Only the first word under each header gets hideDivider set to true.
                        wordListItem2.hideDivider = z;
                        wordListItem2.data = userReciteWordsModel;
                        arrayList3.add(userReciteWordsModel.spell);
                        arrayList.add(wordListItem2);
                    }
                }
                // The adapter is notified only after wordItems is fully rebuilt.
                activity.adapter.notifyDataSetChanged();
                // The index bar gets spellList and indexPositions after both are complete.
                activity.indexBar.setData(new WordListIndexListener(activity), arrayList3, arrayList2);
                activity.stateView.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            }
        });
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        PressDelayController pressDelayController = this.adapter;
        if (pressDelayController != null) {
            // The null check covers the case where onCreate did not assign the adapter.
            pressDelayController.dismissed = false;
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        PressDelayController pressDelayController = this.adapter;
        if (pressDelayController != null) {
            // This is the counterpart of onStart: the adapter is released each time the screen
            // stops, and its dismissed flag is cleared again on the next start.
            pressDelayController.release();
        }
    }
}
