/*
 * Hosts the word-book list screen. `onCreate` wires a new `WordBookListManager` to the
 * `WordBookListView`, shows a loading state built from the last-chosen book id and name in
 * preferences, and starts `WordBookManager.instance` with a callback that wraps the manager.
 * `onStop` cancels the request of each entry in the service's `downloadingTasks`, and `finish`
 * clears the service's `initCallback`; both act only when the service reports `Initialized`. Each
 * step is also gated by `PatchProxy` checks on the activity, the manager or the service, and a
 * supported result skips the body that follows.
 */
package com.baidu.homework.activity.word.wordbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class WordBookListActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in `onCreate` and read by `finish` and `onStop`, which therefore assume `onCreate`
     * ran to the point of assigning it.
     */
    public WordBookListManager controller;

    public static Intent createIntent(Activity activity) {
        // This is a static method, so it passes `null` as the patch target; a supported result
        // returns the patched Intent instead.
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15145, new Class[]{Activity.class}, Intent.class);
        if (patchProxyResultProxy.isSupported) {
            return (Intent) patchProxyResultProxy.result;
        }
        return new Intent(activity, (Class<?>) WordBookListActivity.class);
    }

    @Override // android.app.Activity
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WordBookListManager controller = this.controller;
        // This check uses the manager's patch slot, so the manager-level body below runs only when
        // no patch for the manager takes it over.
        if (!PatchProxy.proxy(new Object[0], controller, WordBookListManager.changeQuickRedirect, false, 15151, new Class[0], Void.TYPE).isSupported) {
            // Drop the service's callback so it no longer points at this screen.
            WordBookManagerImpl service = WordBookManager.instance;
            // Before initialization there is no callback registered to clear, so nothing is done.
            if (service.getState() == WordBookManager.InitState.Initialized
                    && !PatchProxy.proxy(new Object[0], service, WordBookManagerImpl.changeQuickRedirect, false, 15201, new Class[0], Void.TYPE).isSupported) {
                service.checkThread();
                service.initCallback = null;
            }
        }
        // The callback is cleared before the activity's own `finish` proceeds.
        super.finish();
    }

    @Override // com.baidu.homework.activity.base.CompatTitleActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15146, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The layout must be set before `findViewById` can locate the list view.
        setContentView(R.layout.activity_word_book_list);
        setTitleText("我的词库");
        WordBookListView wordBookListView = findViewById(R.id.word_book_list_view);
        WordBookListManager wordBookListManager = new WordBookListManager();
        // The manager holds both the activity and the view, and the view is given the manager
        // back, so they reference each other.
        wordBookListManager.activity = this;
        wordBookListManager.listView = wordBookListView;
        wordBookListView.setController(wordBookListManager);
        this.controller = wordBookListManager;
        // When a patch handles this manager step, `onCreate` returns here, skipping both the
        // loading state and service initialization.
        if (PatchProxy.proxy(new Object[0], wordBookListManager, WordBookListManager.changeQuickRedirect, false, 15149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored id becomes the state's `position` and the stored name its `title`, so the
        // screen can show the previous choice while loading.
        int i = PreferenceUtils2.getInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID);
        String string = PreferenceUtils2.getString(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_NAME);
        WordBookView.WordBookViewState wordBookViewState = new WordBookView.WordBookViewState();
        wordBookViewState.isLoading = true;
        wordBookViewState.position = i;
        wordBookViewState.title = string;
        wordBookListView.setState(wordBookViewState);
        // The callback keeps a reference to the manager; `finish` later nulls the service's
        // `initCallback` so that reference is released.
        WordBookManager.instance.init(new WordBookCreateCallback(wordBookListManager));
    }

    @Override // android.app.Activity
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WordBookListManager controller = this.controller;
        if (!PatchProxy.proxy(new Object[0], controller, WordBookListManager.changeQuickRedirect, false, 15150, new Class[0], Void.TYPE).isSupported) {
            // Stop every entry the service currently holds.
            WordBookManagerImpl service = WordBookManager.instance;
            if (service.getState() == WordBookManager.InitState.Initialized
                    && !PatchProxy.proxy(new Object[0], service, WordBookManagerImpl.changeQuickRedirect, false, 15207, new Class[0], Void.TYPE).isSupported) {
                service.checkThread();
                // The loop walks a copied list of the map's values rather than the live collection
                // while each request is cancelled.
                ArrayList<Object> entries = new ArrayList<>(service.downloadingTasks.values());
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    ((WordBookManagerImpl.DownloadInfo) entries.get(i)).request.cancel();
                }
            }
        }
        // All cancellation finishes before the framework's own stop handling runs.
        super.onStop();
    }
}
