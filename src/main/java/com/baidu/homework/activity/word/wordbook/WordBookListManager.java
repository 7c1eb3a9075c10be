/*
 * Drives a word-book list screen and keeps its view state in step with the server and with local
 * downloads. requestWordBooks marks the view as loading and fetches the book list and version
 * list. The response is merged into the shared WordBookManager.instance maps, which are saved to
 * preferences, and a new state is passed to DownloadStatusTask. buildListItems turns a view state
 * into grid sections: a "my downloads" group and a store group, each laid out three books per row.
 * WordBookDownloadListener reports progress, completion, cancel and error for one book back to
 * listView. Each method first offers its call to PatchProxy with changeQuickRedirect and returns
 * early when the result reports isSupported.
 */
package com.baidu.homework.activity.word.wordbook;

import android.text.TextUtils;

import androidx.core.util.Pair;

import app.grade.UserIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.android.volley.RequestError;
import com.baidu.android.db.model.UserReciteWordsModel;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.DownloadState;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.ItemData;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.ItemStatus;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.Section;
import com.baidu.homework.activity.pointread.mainlist.PointReadListAdapter.Size;
import com.baidu.homework.activity.word.recite.ReciteDatabaseManager;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordBookListManager {
    /**
     * Passed to every PatchProxy.proxy call made on this class; the anonymous listeners and
     * WordBookDownloadListener each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before requestWordBooks, buildListItems or any download callback runs,
     * since they dereference it without a null check.
     */
    public WordBookListView listView;
    public WordBookListActivity activity;

    /**
     * Stores the two values under separate preference keys. From requestWordBooks, the name is the
     * matched version name, or the title carried over from the old state when no version item
     * matched.
     */
    public final void saveLastChooseVersion(int versionId, String versionName) {
        if (PatchProxy.proxy(new Object[]{new Integer(versionId), versionName}, this, changeQuickRedirect, false, 15156, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PreferenceHelper.setInt(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_ID, versionId);
        PreferenceHelper.setString(WordsRecitePreference.LAST_CHOOSE_BOOK_VERSION_NAME, versionName);
    }

    /**
     * Counts the words with masteryDegree 100 and compares that count with the total. For degrees
     * 100, 100 and 40, finished is 2 and the total is 3, so the result is false. A null list gives
     * false, but an empty list gives true because 0 equals 0.
     */
    public final boolean isAllMastered(int version, String bookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 15153, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The download listener passes bookId as the md5 of the book id string, not the raw id.
        List<UserReciteWordsModel> words = ReciteDatabaseManager.getInstance().loadUserWords(version, LoginManager.getInstance().getUid(), bookId);
        if (words == null) {
            return false;
        }
        int finished = 0;
        for (UserReciteWordsModel word : words) {
            if (word.masteryDegree != 0 && word.masteryDegree == 100) {
                finished++;
            }
        }
        return finished == words.size();
    }

    public final void requestWordBooks() {
        WordBookView view = listView;
        // listView is read into view before the proxy check, so it is dereferenced even when the
        // proxy handles the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Works on a copy: it shows loading and leaves edit and select-all mode before the request
        // starts, and the old items stay visible meanwhile.
        WordBookView.WordBookViewState state = view.getState().copy();
        state.isLoading = true;
        state.isEditMode = false;
        state.isSelectAll = false;
        view.setState(state);
        // state.position, the current version id, selects what the server returns; the reply later
        // overwrites it with currentVersionId.
        NetRequest.request(activity, Dictionarywordbooknew.Input.buildInput(state.position), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 15168, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                Dictionarywordbooknew response = (Dictionarywordbooknew) o;
                // Second proxy check on the typed response. Either check can stop the callback
                // before any state changes.
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15167, new Class[]{Dictionarywordbooknew.class}, Void.TYPE).isSupported) {
                    return;
                }
                // For each downloaded book key, the list is searched for the first item whose md5
                // of its id string equals that key. For example, a key of md5("12") matches the
                // item with id 12. The work grows with keys times items.
                WordBookManagerImpl repository = WordBookManager.instance;
                List<Dictionarywordbooknew.ListItem> list = response.list;
                if (!PatchProxy.proxy(new Object[]{list}, repository, WordBookManagerImpl.changeQuickRedirect, false, 15200, new Class[]{List.class}, Void.TYPE).isSupported) {
                    repository.checkThread();
                    // A null or empty list skips the merge, but both maps are still written back
                    // to preferences below.
                    if (list != null && !list.isEmpty()) {
                        // remember the server items that match books this user already downloaded
                        for (String key : repository.downloadedBookKeys.keySet()) {
                            Dictionarywordbooknew.ListItem found = null;
                            Iterator<Dictionarywordbooknew.ListItem> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Dictionarywordbooknew.ListItem candidate = iterator.next();
                                if (TextUtils.equals(StringUtils.md5("" + candidate.id), key)) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                repository.log("found local wordbook: " + found.id + "[" + found.version + "]");
                                String itemKey = StringUtils.md5("" + found.id);
                                // An existing entry is never replaced, so a book already recorded
                                // keeps its stored ListItem, including its older version.
                                if (!repository.downloadedItems.containsKey(itemKey)) {
                                    repository.downloadedItems.put(itemKey, found);
                                }
                            }
                        }
                    }
                    // downloadedItems is always persisted as JSON. The per-user key map is written
                    // only when it is non-null.
                    PreferenceHelper.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(repository.downloadedItems));
                    Map<String, ItemKey> userBooks = repository.downloadedBookKeys;
                    if (userBooks != null) {
                        PreferenceHelper.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE, GsonUtils.toJson(userBooks));
                    }
                }
                WordBookListManager owner = WordBookListManager.this;
                // The new state starts from a fresh copy of the live state, so fields not set
                // here, such as title and downloadStatusMap, carry over.
                WordBookView.WordBookViewState newState = owner.listView.getState().copy();
                newState.downloadItems = WordBookManager.instance.getAllItems();
                newState.isLoading = false;
                newState.isEditMode = false;
                newState.items = response.list;
                newState.versionList = response.versionList;
                newState.position = response.currentVersionId;
                // Null entries are skipped. If several entries match currentVersionId, the last
                // one sets the title; if none match, the copied title stays.
                for (Dictionarywordbooknew.VersionListItem item : response.versionList) {
                    if (item == null || item.versionId != response.currentVersionId) {
                        continue;
                    }
                    newState.title = item.versionName;
                }
                owner.saveLastChooseVersion(newState.position, newState.title);
                // This callback never calls setState itself; the new state goes only to
                // DownloadStatusTask, together with this manager.
                new DownloadStatusTask(WordBookListManager.this, newState).execute(new Void[0]);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onErrorResponse(NetException error) {
                // As in requestWordBooks, the view is read before the proxy check.
                WordBookView errorView = WordBookListManager.this.listView;
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15173, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the loading flag is cleared and isEditMode is set to true. Items from
                // the previous state are kept.
                WordBookView.WordBookViewState errorState = errorView.getState().copy();
                errorState.isEditMode = true;
                errorState.isLoading = false;
                errorView.setState(errorState);
            }
        });
    }

    /**
     * Builds the sections in a fixed order. Downloads come first: a header with viewType 3, then
     * rows with viewType 7. A divider with viewType 8 follows only when both groups exist. The
     * store comes last: a header with viewType 2, then rows with viewType 7. For example, five
     * downloads and no store items give a header, a row holding indexes 0 to 2, and a row holding
     * 3, 4 and null.
     */
    public final List<Section> buildListItems(WordBookView.WordBookViewState state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 15154, new Class[]{WordBookView.WordBookViewState.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Dictionarywordbooknew.ListItem> downloadItems = state.downloadItems;
        List<Dictionarywordbooknew.ListItem> items = state.items;
        List<Dictionarywordbooknew.VersionListItem> versionList = state.versionList;
        boolean isSelectAll = state.isSelectAll;
        List<Section> ll = new ArrayList<>();
        if (downloadItems != null && !downloadItems.isEmpty()) {
            Section titleSection = new Section();
            titleSection.viewType = 3;
            // The header's second text depends on isSelectAll, "完成" in select-all mode and "编辑"
            // otherwise.
            titleSection.title = new Pair<>("我的下载", isSelectAll ? "完成" : "编辑");
            ll.add(titleSection);
            int i = 0;
            while (i < downloadItems.size()) {
                Section section = new Section();
                section.viewType = 7;
                section.itemData = new ItemData[3];
                // Each row has three slots, and i2 % 3 picks the slot; for example, i = 3 and i2 =
                // 4 fill slot 1. Slots past the end of the list stay null.
                for (int i2 = i; i2 < i + 3; i2++) {
                    if (i2 < downloadItems.size()) {
                        Dictionarywordbooknew.ListItem item = downloadItems.get(i2);
                        WordBookManagerImpl manager = WordBookManager.instance;
                        WordBookManager.DownloadStatus status = manager.getStatus(item.version, item.id + "");
                        HashMap st = state.downloadStatusMap;
                        String str = "选择";
                        ItemStatus itemStatus = null;
                        // In the downloads group, a book that is still at Default or Downloading
                        // cannot be clicked. It reads "使用中" when it is the selected book, and "选择"
                        // otherwise.
                        switch (status) {
                            case Default:
                            case Downloading:
                                if (manager.isSelectedBook(item.id + "")) {
                                    itemStatus = ItemStatus.ChosenDisabled;
                                    str = "使用中";
                                    break;
                                } else {
                                    itemStatus = ItemStatus.Disabled;
                                    break;
                                }
                            case Downloaded:
                            case OutOfDate:
                                // For a finished book, a true mastery flag stored in
                                // downloadStatusMap for this item takes precedence and offers
                                // "再背一遍". A missing or false flag falls back to the chosen or
                                // clickable cases.
                                Boolean isAllMastered = (Boolean) st.get(item);
                                if (isAllMastered != null && isAllMastered.booleanValue()) {
                                    str = "再背一遍";
                                    itemStatus = manager.isSelectedBook(item.id + "") ? ItemStatus.ChosenClickable : ItemStatus.Clickable;
                                    break;
                                } else if (manager.isSelectedBook(item.id + "")) {
                                    itemStatus = ItemStatus.Chosen;
                                    str = "使用中";
                                    break;
                                } else {
                                    itemStatus = ItemStatus.Clickable;
                                    break;
                                }
                            default:
                                itemStatus = null;
                                str = null;
                                break;
                        }
                        ItemData itemData = ItemData.create(item.image, str, itemStatus, item);
                        // The item is visible only in select-all mode and only when it is not the
                        // selected book.
                        itemData.visible = manager.isSelectedBook(item.id + "") || !isSelectAll ? false : true;
                        itemData.state = toState(status);
                        // Only a downloading item reads live progress, found in downloadingTasks
                        // by ItemKey(md5 of id, version). With no task for that key, it shows 0.
                        // This lookup runs its own proxy check on the manager.
                        if (itemData.state == DownloadState.Downloading) {
                            String bookId = "" + item.id;
                            int version = item.version;
                            PatchProxyResult progressResult = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, manager, WordBookManagerImpl.changeQuickRedirect, false, 15214, new Class[]{String.class, Integer.TYPE}, Float.TYPE);
                            float progress;
                            if (progressResult.isSupported) {
                                progress = (Float) progressResult.result;
                            } else {
                                manager.checkThread();
                                String key = StringUtils.md5(bookId);
                                WordBookManagerImpl.DownloadInfo downloadProgress = manager.downloadingTasks.get(new ItemKey(key, version));
                                progress = downloadProgress != null ? downloadProgress.progress : 0.0F;
                            }
                            itemData.progress = progress;
                        }
                        // sortOrder separates the groups: 1 for downloads and 2 for store items.
                        itemData.sortOrder = 1;
                        section.itemData[i2 % 3] = itemData;
                    }
                }
                ll.add(section);
                i += 3;
            }
        }
        if (downloadItems != null && !downloadItems.isEmpty() && items != null && !items.isEmpty()) {
            Section section2 = new Section();
            section2.viewType = 8;
            ll.add(section2);
        }
        if (items != null && !items.isEmpty()) {
            Section titleSection2 = new Section();
            titleSection2.viewType = 2;
            // The header title comes from the live view state, not from the state argument.
            String title = listView.getState().title;
            if (!TextUtils.isEmpty(title)) {
                title = "教材商店（" + title + "）";
            } else {
                title = "教材商店";
            }
            String moreText = null;
            // With no version list, moreText stays null and the header gets no second text.
            if (!(versionList == null || versionList.isEmpty())) {
                moreText = "修改教材";
            }
            titleSection2.title = new Pair<>(title, moreText);
            ll.add(titleSection2);
            int i3 = 0;
            while (i3 < items.size()) {
                Section section3 = new Section();
                section3.viewType = 7;
                section3.itemData = new ItemData[3];
                for (int i4 = i3; i4 < i3 + 3; i4++) {
                    if (i4 < items.size()) {
                        Dictionarywordbooknew.ListItem item2 = items.get(i4);
                        WordBookManagerImpl manager2 = WordBookManager.instance;
                        String str2 = "下载";
                        ItemStatus itemStatus2 = ItemStatus.Clickable;
                        // Compares with the local copy of the book. With no local copy it offers
                        // "下载". When the local version is older, it offers "更新"; for example,
                        // local 2 against server 3. Otherwise the download status, looked up at
                        // the server version, decides.
                        Dictionarywordbooknew.ListItem localItem = manager2.getItem(item2.id + "");
                        if (localItem == null) {
                            str2 = "下载";
                            itemStatus2 = ItemStatus.Clickable;
                        } else if (localItem.version < item2.version) {
                            str2 = "更新";
                            itemStatus2 = ItemStatus.Clickable;
                        } else {
                            WordBookManager.DownloadStatus status2 = manager2.getStatus(item2.version, item2.id + "");
                            switch (status2) {
                                case Default:
                                case Downloading:
                                    str2 = "下载中";
                                    itemStatus2 = ItemStatus.Disabled;
                                    break;
                                // A downloaded book is never clickable in the store. It reads
                                // "使用中" when selected and "已下载" otherwise.
                                case Downloaded:
                                    if (manager2.isSelectedBook(item2.id + "")) {
                                        str2 = "使用中";
                                        itemStatus2 = ItemStatus.Disabled;
                                        break;
                                    } else {
                                        str2 = "已下载";
                                        itemStatus2 = ItemStatus.Disabled;
                                        break;
                                    }
                                case OutOfDate:
                                    str2 = "更新";
                                    itemStatus2 = ItemStatus.Clickable;
                                    break;
                                default:
                                    str2 = null;
                                    itemStatus2 = null;
                                    break;
                            }
                        }
                        ItemData item3 = ItemData.create(item2.image, str2, itemStatus2, item2);
                        item3.sortOrder = 2;
                        section3.itemData[i4 % 3] = item3;
                    }
                }
                ll.add(section3);
                i3 += 3;
            }
        }
        return ll;
    }

    /**
     * Default maps to Stopped and Downloading to Downloading. Downloaded and OutOfDate both map to
     * Downloaded, so an outdated book still shows as finished. Any other value returns null.
     */
    private DownloadState toState(WordBookManager.DownloadStatus st) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{st}, this, changeQuickRedirect, false, 15155, new Class[]{WordBookManager.DownloadStatus.class}, DownloadState.class);
        if (result.isSupported) {
            return (DownloadState) result.result;
        }
        DownloadState state = null;
        switch (st) {
            case Default:
                state = DownloadState.Stopped;
                break;
            case Downloading:
                state = DownloadState.Downloading;
                break;
            case Downloaded:
            case OutOfDate:
                state = DownloadState.Downloaded;
                break;
        }
        return state;
    }

    /**
     * Finds a book in the sections currently shown, matching on id only. It returns the first
     * section index as width and the slot index as height. A book in both groups is found in the
     * downloads rows, because they come first. It returns null when there are no sections or no
     * match.
     */
    private Size findPosition(Dictionarywordbooknew.ListItem wb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{wb}, this, changeQuickRedirect, false, 15163, new Class[]{Dictionarywordbooknew.ListItem.class}, Size.class);
        if (result.isSupported) {
            return (Size) result.result;
        }
        WordBookView.WordBookViewState state = listView.getState();
        if (state.pointReadItems == null) {
            return null;
        }
        for (int i = 0; i < state.pointReadItems.size(); i++) {
            Section section = state.pointReadItems.get(i);
            if (section.itemData != null) {
                for (int j = 0; j < section.itemData.length; j++) {
                    ItemData item = section.itemData[j];
                    if (item != null && item.listItem.id == wb.id) {
                        Size size = new Size();
                        size.height = j;
                        size.width = i;
                        return size;
                    }
                }
            }
        }
        return null;
    }

    /**
     * One instance follows one book's download. lastUpdateTime starts at 0, so the first progress
     * callback always passes the throttle.
     */
    public final class WordBookDownloadListener extends com.android.volley.FileDownloadRequest.Listener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long lastUpdateTime;
        public final Dictionarywordbooknew.ListItem wordBook;

        public WordBookDownloadListener(Dictionarywordbooknew.ListItem wb) {
            this.wordBook = wb;
        }

        @Override
        public final void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15179, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            WordBookListManager owner = WordBookListManager.this;
            // Rebuilds all sections from a state copy so the book's label and status reflect the
            // cancelled download.
            WordBookView.WordBookViewState state = owner.listView.getState().copy();
            state.pointReadItems = owner.buildListItems(state);
            owner.listView.setState(state);
        }

        @Override
        public final void onError(RequestError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15181, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                return;
            }
            WordBookListManager owner = WordBookListManager.this;
            // Same rebuild as onCancel; the stack trace is printed only after the view state is
            // set.
            WordBookView.WordBookViewState state = owner.listView.getState().copy();
            state.pointReadItems = owner.buildListItems(state);
            owner.listView.setState(state);
            error.printStackTrace();
        }

        @Override
        public final void onProgress(long total, long downloaded) {
            if (PatchProxy.proxy(new Object[]{new Long(total), new Long(downloaded)}, this, changeQuickRedirect, false, 15180, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The gap must exceed 50 ms. With an update at 1000 ms, a call at 1030 ms is skipped
            // and one at 1051 ms passes.
            long now = System.currentTimeMillis();
            // refresh the UI at most every 50 ms
            if (now - this.lastUpdateTime > 50L) {
                this.lastUpdateTime = now;
                WordBookListManager owner = WordBookListManager.this;
                WordBookView view = owner.listView;
                Size position = owner.findPosition(this.wordBook);
                WordBookView.WordBookViewState state = view.getState();
                // Re-checks the row index, row array and slot against the live sections, because
                // findPosition and this code read the state separately.
                if (position != null && position.width < state.pointReadItems.size()) {
                    ItemData[] row = state.pointReadItems.get(position.width).itemData;
                    if (row != null) {
                        int column = position.height;
                        if (column < row.length) {
                            ItemData itemData = row[column];
                            if (itemData != null) {
                                // Writes progress into the live state's item, not a copy, and then
                                // refreshes just that cell. For example, 250 of 1000 bytes gives
                                // 0.25.
                                float progress = itemData.progress = (float) downloaded / total;
                                view.updateItem(position.width, column, progress);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void onResponse(File response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15178, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            // Logged before the third proxy check, so it always runs once the first check passes.
            StatisticsLogger.logEvent("WORD_RECITE_DOWNLOAD_WORD_BOOK", "wordBookId", this.wordBook.id + "", "wordBookVersion", this.wordBook.version + "");
            WordBookListManager owner = WordBookListManager.this;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15182, new Class[0], Void.TYPE).isSupported) {
                // A plain substring test on the stored JSON: if the md5 of the book id appears
                // anywhere in it, the toast reads "更新完成" and an update event is logged; otherwise
                // it reads "下载完成".
                String newBookIds = PreferenceHelper.getString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE);
                if (newBookIds.contains(StringUtils.md5(this.wordBook.id + "") + "")) {
                    ToastUtil.showToast(owner.activity, 0, "更新完成");
                    StatisticsLogger.logEvent("WORD_BOOK_UPDATE_SUCCESSFUL", "uid", UserIdHelper.buildUid("", new StringBuilder()), "wid", this.wordBook.id + "", "ver", this.wordBook.version + "");
                } else {
                    ToastUtil.showToast(owner.activity, 0, "下载完成");
                }
            }
            // Records md5 of id, an underscore and the version in the saved string set, creating
            // the set when none is stored. For example, id 12 at version 3 adds md5("12") + "_3".
            WordsRecitePreference preference = WordsRecitePreference.NEED_UPDATE_WORD_BOOKS;
            Set<String> set = PreferenceHelper.getStringSet(preference);
            if (set == null) {
                set = new HashSet<>();
            }
            set.add(StringUtils.md5(this.wordBook.id + "") + "_" + this.wordBook.version);
            PreferenceHelper.saveStringSet(preference, set);
            String bookKey = StringUtils.md5("" + this.wordBook.id);
            // The mastery check reads the local word database on the thread running this callback.
            boolean mastered = owner.isAllMastered(this.wordBook.version, bookKey);
            WordBookView view = owner.listView;
            WordBookView.WordBookViewState state = view.getState().copy();
            // Sections are rebuilt before the new mastery flag goes into downloadStatusMap. These
            // sections therefore use whatever flag the map already held for this book, while the
            // stored flag is there for later rebuilds.
            state.pointReadItems = owner.buildListItems(state);
            state.downloadStatusMap.put(this.wordBook, mastered);
            view.setState(state);
        }
    }
}
