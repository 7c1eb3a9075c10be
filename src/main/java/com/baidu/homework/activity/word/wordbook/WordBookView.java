/*
 * Contract between the word book list screen and its controller: the controller pushes a complete
 * WordBookViewState with setState, reads the current one with getState, and can update a single
 * row's progress through updateItem. WordBookViewState is a plain holder whose fields callers
 * write directly.
 */
package com.baidu.homework.activity.word.wordbook;

import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.Section;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;

public interface WordBookView {
    void showDeleteReciteRecordHint(Dictionarywordbooknew.ListItem item);

    void setState(WordBookViewState state);

    void setController(WordBookListManager controller);

    WordBookViewState getState();

    void updateItem(int position, int state, float progress);

    public final class WordBookViewState {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean isLoading;

        public boolean isEditMode;

        public boolean isSelectAll;

        public int position;

        public String title;

        public List<Dictionarywordbooknew.VersionListItem> versionList;

        /**
         * Filled from WordBookListManager.buildListItems after the download status map has been
         * computed.
         */
        public List<Section> pointReadItems;

        public List<Dictionarywordbooknew.ListItem> items;

        public List<Dictionarywordbooknew.ListItem> downloadItems;

        /**
         * Keys are list items and values are Boolean mastery flags; only downloaded or out-of-date
         * books get a key.
         */
        public HashMap downloadStatusMap;

        /**
         * Returns a shallow copy; lists and the map are shared with this state.
         */
        public final WordBookViewState copy() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15129,
                    new Class[0], WordBookViewState.class);
            if (result.isSupported) {
                return (WordBookViewState) result.result;
            }
            // Reassigning a field on the copy leaves this state unchanged, which is how a caller
            // can swap in new downloadItems without altering the previous state object.
            WordBookViewState state = new WordBookViewState();
            state.isLoading = this.isLoading;
            state.isEditMode = this.isEditMode;
            state.isSelectAll = this.isSelectAll;
            state.position = this.position;
            state.title = this.title;
            state.versionList = this.versionList;
            state.pointReadItems = this.pointReadItems;
            state.items = this.items;
            state.downloadItems = this.downloadItems;
            state.downloadStatusMap = this.downloadStatusMap;
            return state;
        }
    }
}
