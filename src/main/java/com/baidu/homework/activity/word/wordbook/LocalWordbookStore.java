/*
 * Keeps a local store of downloaded wordbook files under a "dics" directory, plus two maps: one
 * from hashed book ids to the newest version on disk, and one from hashed ids to the server list
 * items the user has downloaded. addCallback scans the directory on a background AsyncTask, loads
 * the item map from preferences, then publishes both maps on the main thread and notifies one
 * callback. After that, prepareDownload, getBookState, getProgress, removeBook and the other
 * queries read and update the two maps and the table of running downloads. Each change to the item
 * map is written back to preferences as JSON. Every book id is first hashed with StringUtils.md5
 * before it is used as a key or a file name.
 */
package com.baidu.homework.activity.word.wordbook;

import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.FileDownloadRequest;
import com.android.volley.RequestError;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import diagnostics.Logger2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method first calls PatchProxy.proxy with a numeric method index; when the returned result
 * reports isSupported, the method returns early, using the patched result where there is one, and
 * the normal body does not run.
 */
public class LocalWordbookStore implements WordBookManager {
    /**
     * Redirect handle passed to every PatchProxy.proxy call in this class; the anonymous AsyncTask
     * and listener declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Computed once when the class loads; getFilePath builds every book file path under it.
     */
    static final String dicsDirectory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS).getAbsolutePath() + "/dics";

    Logger2 logger = Logger2.forTag("");

    /**
     * Moves from NotInitialized to Initializing in addCallback, then to Initialized or back to
     * NotInitialized when the background load finishes.
     */
    InitState state = InitState.NotInitialized;
    /**
     * Only one callback is kept; it is notified once by applyLoadedBooks and then cleared.
     */
    Callback2 callback;

    /**
     * Keyed by the md5 of the item id; stored as JSON under DOWNLOADED_ITEM_MAP, and null until
     * the background load assigns it.
     */
    Map<String, Dictionarywordbooknew.ListItem> downloadedItems;

    /**
     * 正在下载的book
     */
    Map<BookVersionKey, DownloadTask> activeTasks = new HashMap<BookVersionKey, DownloadTask>();

    /**
     * 本地单词本
     */
    Map<String, BookVersionKey> localBooks;

    /**
     * Starts a load only from NotInitialized or Initialized, so a reload drops the old maps
     * through reset first; while a load is running, the call only replaces the pending callback.
     */
    @Override
    public void addCallback(Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 12963, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();

        // lastState is captured after the assignment, so it always equals Initializing when the
        // check below runs.
        if (state == InitState.NotInitialized || state == InitState.Initialized) {
            final InitState lastState = state = InitState.Initializing;
            this.callback = callback;

            // The state was already switched to Initializing, so this test cannot succeed here and
            // reset is not reached from this branch.
            if (lastState == InitState.Initialized) {
                reset();
            }

            // doInBackground runs loadLocalBooks off the main thread; onPostExecute hands the
            // result to applyLoadedBooks on the main thread.
            new AsyncTask<Void, Void, Map<String, BookVersionKey>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                protected Map<String, BookVersionKey> doInBackground(Void... params) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12986, new Class[]{Object[].class}, Object.class);
                    if (result.isSupported) {
                        return (Map<String, BookVersionKey>) result.result;
                    }
                    return loadLocalBooks(params);
                }

                @Override
                protected void onPostExecute(Map<String, BookVersionKey> stringBookVersionKeyMap) {
                    if (PatchProxy.proxy(new Object[]{stringBookVersionKeyMap}, this, changeQuickRedirect, false, 12985, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    applyLoadedBooks(stringBookVersionKeyMap);
                }

                // A null return means the directory could not be made usable, and applyLoadedBooks
                // then reports onError.
                Map<String, BookVersionKey> loadLocalBooks(Void... lists) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{lists}, this, changeQuickRedirect, false, 12983, new Class[]{Void[].class}, Map.class);
                    if (result.isSupported) {
                        return (Map<String, BookVersionKey>) result.result;
                    }
                    File file = new File(dicsDirectory);
                    // A plain file with the directory's name is removed so that mkdirs can create
                    // the directory in its place.
                    if (file.exists() && !file.isDirectory()) {
                        file.delete();
                    }

                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    if (!file.isDirectory()) {
                        return null;
                    }

                    List<BookVersionKey> books = new LinkedList<BookVersionKey>();
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File book : files) {
                            if (!book.getName().matches("")) {
                                book.delete();
                                continue;
                            }

                            // The name is split on "_"; the first part is taken as the hashed book
                            // id and the second, minus its last three characters, as the version.
                            String[] parts = book.getName().split("_");
                            String bookId = parts[0];
                            int version = NumberParser.parseInt(parts[1].substring(0, parts[1].length() - 3));

                            books.add(new BookVersionKey(bookId, version));
                        }
                    }

                    // When a book id appears more than once, only the highest version is kept and
                    // the file of the lower one is deleted; for example, versions 2 and 5 keep 5
                    // and delete the file for 2. An equal or lower duplicate is skipped, and its
                    // file stays.
                    Map<String, BookVersionKey> localBooks = new HashMap<String, BookVersionKey>();
                    for (BookVersionKey key : books) {
                        if (localBooks.keySet().contains(key.bookId)) {
                            BookVersionKey existing = localBooks.get(key.bookId);
                            if (existing.version < key.version) {
                                new File(getFilePath(existing.bookId, existing.version)).delete();
                                localBooks.put(key.bookId, key);
                            }
                            continue;
                        }

                        localBooks.put(key.bookId, key);
                    }

                    // downloadedItems is assigned here on the background thread, before localBooks
                    // is published in onPostExecute.
                    String jsonstr = PreferenceUtils2.getString(WordsRecitePreference.DOWNLOADED_ITEM_MAP);
                    if (!TextUtils.isEmpty(jsonstr)) {
                        Type type = new TypeToken<Map<String, Dictionarywordbooknew.ListItem>>() {
                        }.getType();

                        downloadedItems = (Map<String, Dictionarywordbooknew.ListItem>) GsonUtils.fromJsonSafe(jsonstr, type);
                    } else {
                        downloadedItems = new HashMap<>();
                    }

                    return localBooks;
                }

                void applyLoadedBooks(Map<String, BookVersionKey> localBooks) {
                    if (PatchProxy.proxy(new Object[]{localBooks}, this, changeQuickRedirect, false, 12984, new Class[]{Map.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Success publishes the map and marks the store Initialized; failure returns
                    // it to NotInitialized so that a later addCallback can retry.
                    if (localBooks != null) {
                        LocalWordbookStore.this.localBooks = localBooks;
                        state = InitState.Initialized;
                        if (callback != null) {
                            callback.onSuccess();
                            LocalWordbookStore.this.callback = null;
                        }
                    } else {
                        state = InitState.NotInitialized;
                        if (callback != null) {
                            callback.onError();
                            LocalWordbookStore.this.callback = null;
                        }
                    }
                }
            }.execute();
        } else if (state == InitState.Initializing) {
            // Replaces any earlier waiting callback, so only the last caller registered during a
            // load is notified.
            this.callback = callback;
        }
    }

    /**
     * Clears both maps and starts with a fresh download table; the old DownloadTask requests
     * themselves are not cancelled here.
     */
    private void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        downloadedItems = null;
        activeTasks = new HashMap<BookVersionKey, DownloadTask>();
        localBooks = null;
    }

    /**
     * Fills in item metadata for books already on disk, then saves both maps; the save happens
     * even when items is null or empty.
     */
    @Override
    public void setBookList(List<Dictionarywordbooknew.ListItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 12965, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        assertInitialized();

        if (items != null && !items.isEmpty()) {
            Set<String> bookIds = localBooks.keySet();
            // For each local book, this is a linear search of items for the one whose hashed id
            // matches.
            for (String bookId : bookIds) {
                Dictionarywordbooknew.ListItem localBook = null;
                for (Dictionarywordbooknew.ListItem item : items) {
                    if (TextUtils.equals(StringUtils.md5("" + item.id), bookId)) {
                        localBook = item;
                        break;
                    }
                }

                if (localBook != null) {
                    log("found local wordbook: " + localBook.id + "[" + localBook.version + "]");

                    bookId = StringUtils.md5("" + localBook.id);
                    // An entry already in the map is kept and is not overwritten by the newer list
                    // item.
                    if (!downloadedItems.containsKey(bookId)) {
                        downloadedItems.put(bookId, localBook);
                    }
                }
            }
        }

        // localBooks is stored too, as JSON under DOWNLOADED_ITEM_MAP_USER_ONCE, when it has been
        // loaded.
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));

        if (localBooks != null) {
            PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE, GsonUtils.toJson(localBooks));
        }
    }

    /**
     * Only drops a pending callback; the load that is running and the current state are left as
     * they are.
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        callback = null;
    }

    @Override
    public InitState getInitState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12967, new Class[0], InitState.class);
        if (result.isSupported) {
            return (InitState) result.result;
        }
        assertMainThread();
        return state;
    }

    /**
     * Returns the request to run, or null when the book is already present or its hashed id holds
     * "_". An existing running request for the same version is reused, and a different local
     * version is deleted before a new download starts.
     */
    @Override
    public FileDownloadRequest prepareDownload(final Dictionarywordbooknew.ListItem item, final com.android.volley.FileDownloadRequest.Listener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, listener}, this, changeQuickRedirect, false, 12968, new Class[]{Dictionarywordbooknew.ListItem.class, com.android.volley.FileDownloadRequest.Listener.class}, FileDownloadRequest.class);
        if (result.isSupported) {
            return (FileDownloadRequest) result.result;
        }
        assertMainThread();
        assertInitialized();

        String url = item.downloadurl;
        final String bookId = StringUtils.md5("" + item.id);
        final int version = item.version;

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(bookId)) {
        }

        // File names are split on "_" when the directory is scanned, so an id containing it could
        // not be read back correctly.
        if (bookId.contains("_")) {
            return null;
        }
        final BookVersionKey key = new BookVersionKey(bookId, version);
        // Exact version already on disk: the item is recorded and saved, and the caller's listener
        // is answered at once with the file, before this method returns null.
        if (localBooks.values().contains(key)) {
            downloadedItems.put(bookId, item);
            PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));

            listener.onResponse(new File(getFilePath(bookId, version)));
            return null;
        }

        BookVersionKey local = localBooks.get(bookId);
        // Another version is on disk: it is removed from the index and its file is deleted before
        // a new download starts.
        if (local != null) {
            /**
             * 本地有当前词本资源，但是不是需要的版本
             * 1. 删除本地
             */
            log("");
            localBooks.remove(bookId);
            delete(bookId, local.version);
        }

        // Downloads of the same book at other versions keep running; a match on both id and
        // version returns the request that is already running, whose callbacks still go to the
        // listener stored when it started.
        for (BookVersionKey versionKey : activeTasks.keySet()) {
            if (TextUtils.equals(versionKey.bookId, bookId)) {
                if (versionKey.version != version) {
                    /**
                     * 有正在下载的，并且版本于需要的版本不同
                     */
                    log("");
                    continue;
                } else {
                    /**
                     * 有正在下载的，并且版本于需要的版本，相同
                     * 1. 复用链接
                     */
                    log("");
                    return activeTasks.get(versionKey).task;
                }
            }
        }

        // The item is recorded and saved before the download completes, so getBook and getBookList
        // show it while it is still downloading.
        downloadedItems.put(bookId, item);
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));

        // Wraps the caller's listener so that activeTasks and localBooks stay in step with the
        // request before each event is passed on.
        com.android.volley.FileDownloadRequest.Listener response = new com.android.volley.FileDownloadRequest.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 12987, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the running entry is dropped and the book is indexed at this version;
                // the localBooks preference is not rewritten here.
                activeTasks.remove(key);
                localBooks.put(bookId, key);

                listener.onResponse(file);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12988, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                activeTasks.remove(key);
                listener.onCancel();
            }

            @Override
            public void onProgress(long total, long read) {
                if (PatchProxy.proxy(new Object[]{new Long(total), new Long(read)}, this, changeQuickRedirect, false, 12989, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Progress is stored only while the task is still registered; for example, total
                // 200 and read 50 gives 0.25. A total of 0 makes the float division give NaN or
                // Infinity.
                DownloadTask task = activeTasks.get(key);
                if (task == null) {
                    return;
                }

                task.progress = read / (float) total;
                listener.onProgress(total, read);
            }

            @Override
            public void onError(RequestError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12990, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
                    return;
                }
                activeTasks.remove(key);
                listener.onError(error);
            }
        };

        String filePath = getFilePath(bookId, version);
        FileDownloadRequest file = NetRequest.getInstance().download(filePath, url, response);
        // Registered under the id and version key so that getBookState reports Downloading and
        // later calls can reuse the request.
        activeTasks.put(key, new DownloadTask(file, listener, 0));

        return file;
    }

    private void log(String log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 12969, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.debugFormat("WORD", new Object[]{log});
    }

    /**
     * Only cancels the running download for this id and version, if there is one; the wrapped
     * listener's onCancel then removes the entry.
     */
    @Override
    public void downloadBook(String bookId, int version) {
        if (PatchProxy.proxy(new Object[]{bookId, version}, this, changeQuickRedirect, false, 12970, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        assertInitialized();

        String id = StringUtils.md5(bookId);
        BookVersionKey key = new BookVersionKey(id, version);
        if (activeTasks.containsKey(key)) {
            DownloadTask task = activeTasks.get(key);
            task.task.cancel();
        }
    }

    /**
     * Example: bookId "abc" with version 3 gives dicsDirectory + "/abc_3".
     */
    String getFilePath(String bookId, int version) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 12971, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dicsDirectory + "/" + bookId + "_" + version + "";
    }

    @Override
    public void cancelDownloads() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        assertInitialized();

        // The tasks are copied first so that a cancel callback removing its entry from activeTasks
        // does not change the map being iterated.
        List<DownloadTask> downloads = new ArrayList<DownloadTask>(activeTasks.values());
        for (final DownloadTask task : downloads) {
            task.task.cancel();
        }
    }

    /**
     * An active download wins; otherwise a local copy older than the asked version is OutOfDate,
     * and an equal or newer one is Downloaded. For example, local version 3 gives OutOfDate for
     * version 4 and Downloaded for 2. Unknown books are Default.
     */
    @Override
    public DownloadState getBookState(String bookId, int version) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 12973, new Class[]{String.class, Integer.TYPE}, DownloadState.class);
        if (result.isSupported) {
            return (DownloadState) result.result;
        }
        assertInitialized();
        String id = StringUtils.md5(bookId);
        final BookVersionKey key = new BookVersionKey(id, version);
        if (activeTasks.keySet().contains(key)) {
            return DownloadState.Downloading;
        }

        if (localBooks.keySet().contains(id)) {
            BookVersionKey local = localBooks.get(id);
            if (local.version < key.version) {
                return DownloadState.OutOfDate;
            }

            return DownloadState.Downloaded;
        }

        return DownloadState.Default;
    }

    /**
     * True only when the hashed id equals the selected book id saved by downloadBookTo.
     */
    @Override
    public boolean isDownloaded(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 12974, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(StringUtils.md5(id), PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID));
    }

    /**
     * Returns null before the item map has been loaded or when no item is stored for that id.
     */
    @Override
    public Dictionarywordbooknew.ListItem getBook(String bookId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId}, this, changeQuickRedirect, false, 12975, new Class[]{String.class}, Dictionarywordbooknew.ListItem.class);
        if (result.isSupported) {
            return (Dictionarywordbooknew.ListItem) result.result;
        }
        assertMainThread();
        assertInitialized();
        String id = StringUtils.md5(bookId);
        if (downloadedItems == null) {
            return null;
        }
        return downloadedItems.get(id);
    }

    @Override
    public List<Dictionarywordbooknew.ListItem> getBookList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12976, new Class[0], List.class);
        if (result.isSupported) {
            return (List<Dictionarywordbooknew.ListItem>) result.result;
        }
        assertMainThread();
        assertInitialized();
        if (downloadedItems == null) {
            return null;
        }
        Collection<Dictionarywordbooknew.ListItem> collections = downloadedItems.values();
        if (collections == null) {
            return null;
        }

        // Returns a new list, so changes made by the caller do not touch the stored map.
        return new ArrayList<Dictionarywordbooknew.ListItem>(collections);
    }

    /**
     * Saves only the selected book's hashed id, version and title to preferences; an empty id
     * clears all three selection values.
     */
    @Override
    public void downloadBookTo(String wordBookId, int version, String wordBookTitle) {
        if (PatchProxy.proxy(new Object[]{wordBookId, new Integer(version), wordBookTitle}, this, changeQuickRedirect, false, 12977, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        assertInitialized();

        if (TextUtils.isEmpty(wordBookId)) {
            log("wordBookId为空，取消选中单词本");
            PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, "");
            PreferenceUtils2.setInt(WordsRecitePreference.SELECT_BOOK_VERSION, 0);
            PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_TITLE, "");
            return;
        }

        String id = StringUtils.md5(wordBookId);
        PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, id);
        PreferenceUtils2.setInt(WordsRecitePreference.SELECT_BOOK_VERSION, version);
        PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_TITLE, wordBookTitle);
    }

    /**
     * 0 when no download for that id and version is running, including after one has finished,
     * since completion removes the entry.
     */
    @Override
    public float getProgress(String bookId, int version) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 12979, new Class[]{String.class, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        assertMainThread();
        assertInitialized();
        String id = StringUtils.md5(bookId);
        DownloadTask task = activeTasks.get(new BookVersionKey(id, version));
        return task != null ? task.progress: 0f;
    }

    /**
     * The selection check runs first, because the removals below do not touch it; the entry is
     * then dropped and saved in both maps, any running download of that version is cancelled, and
     * the file is deleted.
     */
    @Override
    public void removeBook(String id, int version) {
        if (PatchProxy.proxy(new Object[]{id, new Integer(version)}, this, changeQuickRedirect, false, 12980, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        assertMainThread();
        assertInitialized();
        boolean isChoose = isDownloaded(id);
        String bookId = StringUtils.md5(id);
        downloadedItems.remove(bookId);
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));

        localBooks.remove(bookId);
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE, GsonUtils.toJson(localBooks));

        downloadBook(id, version);

        delete(bookId, version);

        // If the removed book was the selected one, the selection is cleared through the empty-id
        // branch of downloadBookTo.
        if (isChoose) {
            downloadBookTo(null, 0, null);
        }
    }

    private void assertInitialized() {
        InitState assertInitialized = InitState.Initialized;
    }

    private void assertMainThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12981, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        boolean assertMainThread = myLooper == mainLooper;
    }

    /**
     * Removes the file only if it exists; the boolean returned by File.delete is ignored.
     */
    private void delete(String bookId, int version) {
        if (PatchProxy.proxy(new Object[]{bookId, new Integer(version)}, this, changeQuickRedirect, false, 12982, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String filePath = getFilePath(bookId, version);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * One running download: the request used for cancel and reuse, the caller's listener, and the
     * latest fraction set by onProgress, which starts at 0.
     */
    public static class DownloadTask {
        FileDownloadRequest task;
        com.android.volley.FileDownloadRequest.Listener listener;
        float progress;

        public DownloadTask(FileDownloadRequest task, com.android.volley.FileDownloadRequest.Listener listener, float progress) {
            this.task = task;
            this.listener = listener;
            this.progress = progress;
        }
    }
}
