/*
 * Computes off the UI thread whether each downloaded or out-of-date word book in the view state
 * has all its words mastered, then on the UI thread builds the list sections from that state and
 * passes it to the view. Both steps read and write the one state object given to the constructor,
 * not a copy of it.
 */
package com.baidu.homework.activity.word.wordbook;

import android.os.AsyncTask;

import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DownloadStatusTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final WordBookView.WordBookViewState state;

    public final WordBookListManager holder;

    public DownloadStatusTask(WordBookListManager holder, WordBookView.WordBookViewState state) {
        super();
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // If a loaded Robust patch reports isSupported, its result is returned and the body below
        // is skipped.
        PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15172,
                new Class[]{Object[].class}, Object.class);
        if (bridgeResult.isSupported) {
            return bridgeResult.result;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15169,
                new Class[]{Void[].class}, Void.class);
        if (result.isSupported) {
            return (Void) result.result;
        }
        WordBookManagerImpl manager;
        Iterator it;
        Dictionarywordbooknew.ListItem listItem;
        WordBookManager.DownloadStatus status;
        // The map is placed on the state before it is filled, so a book that is not downloaded
        // gets no entry at all rather than a false value.
        HashMap map = new HashMap();
        this.state.downloadStatusMap = map;
        it = this.state.downloadItems.iterator();
        // Only downloaded (or outdated) word books get an "all mastered" entry
        while (it.hasNext()) {
            listItem = (Dictionarywordbooknew.ListItem) it.next();
            manager = WordBookManager.instance;
            // Status is looked up by version and the plain id as text, while the mastery check
            // below uses the MD5 of that same id text.
            status = manager.getStatus(listItem.version, "" + listItem.id);
            if (status != WordBookManager.DownloadStatus.Downloaded && status != WordBookManager.DownloadStatus.OutOfDate) {
                continue;
            }
            WordBookListManager listManager = this.holder;
            Boolean allMastered = listManager.isAllMastered(listItem.version, StringUtils.md5("" + listItem.id));

            this.state.downloadStatusMap.put(listItem, allMastered);
        }
        // onPostExecute ignores this null result and reads the filled state instead.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15171, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        WordBookListManager listManager = this.holder;

        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15170, new Class[]{Void.class}, Void.TYPE).isSupported) {
            return;
        }
        WordBookView.WordBookViewState state = this.state;
        // Sections are built from the filled state, stored on it, and that same object is pushed
        // to the view.
        List listItems = listManager.buildListItems(state);
        state.pointReadItems = listItems;
        listManager.listView.setState(state);
    }
}
