package com.baidu.homework.activity.word.wordbook;

import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.FileDownloadRequest;
import com.baidu.homework.activity.word.recite.WordsRecitePreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import diagnostics.Logger2;

/**
 * Tracks which word-book database files are on disk, which are downloading, and which book is
 * selected, keeping the maps in memory and mirroring them in preferences. init scans DIC_DIR for
 * files named id_version.db, keeps the newest version per id, and loads the persisted item map.
 * Its callback marks the manager ready. startDownload, getStatus, cancelDownload and removeBook
 * all key books by the md5 of the raw id plus a version. DownloadListener completes the cycle by
 * moving finished keys from downloadingTasks into downloadedBookKeys.
 */
public final class WordBookManagerImpl implements WordBookManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All book files live directly in this folder; init deletes any file here whose name does not
     * match id_version.db.
     */
    public static final String DIC_DIR = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.WORDS).getAbsolutePath() + "/dics";

    /**
     * 已下载的单词本列表
     */
    public Map<String, Dictionarywordbooknew.ListItem> downloadedItems;
    /**
     * Written from both init and its background task's result; downloadedBookKeys maps a hashed id
     * to the single version found on disk.
     */
    public InitState state;
    /**
     * Keyed by (hashed id, version), so two versions of one book can be listed at once until
     * startDownload cancels the older request.
     */
    public HashMap<ItemKey, DownloadInfo> downloadingTasks;
    public Map<String, ItemKey> downloadedBookKeys;
    /**
     * Holds only the latest caller while Initializing; earlier callbacks passed to init are
     * dropped.
     */
    public InitCallback initCallback;

    public Logger2 store;

    /**
     * 获取当前线程与主线程（结果未被使用）
     */
    public final void checkThread() {
        Looper.myLooper();
        Looper.getMainLooper();
    }

    /**
     * 下载单词本
     *
     * @param item     单词本
     * @param listener 下载监听器
     */
    public final FileDownloadRequest startDownload(final Dictionarywordbooknew.ListItem item,
                                       final WordBookListManager.WordBookDownloadListener listener) {

        checkThread();
        String downloadUrl = item.downloadurl;
        // Hashing the id here matches the ids parsed from file names in init and those used by
        // getStatus.
        String id = StringUtils.md5(String.valueOf(item.id));
        int version = item.version;
        // 空值检查的结果未被使用
        if (!TextUtils.isEmpty(downloadUrl)) {
            TextUtils.isEmpty(id);
        }
        // An underscore would break the id_version.db naming, which init parses by splitting on
        // "_" and whose pattern rejects ids containing it.
        if (id.contains("_")) { //id中包含_符号
            return null;
        }

        ItemKey key = new ItemKey(id, version);
        // When the same id and version are already on disk, the listener is answered at once with
        // the existing path, and no request is returned.
        if (downloadedBookKeys.values().contains(key)) { //已经下载
            downloadedItems.put(id, item);
            PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));
            listener.onResponse(new File(getFilePath(version, id)));
            return null;
        }
        // A stored key with this id but another version means an older file; it is forgotten and
        // deleted before downloading the new one.
        ItemKey downloadItemKey = downloadedBookKeys.get(id);
        if (downloadItemKey != null) { //老文件
            log("id相同，版本号不同，丢弃老文件，开始下载新文件");
            downloadedBookKeys.remove(id);
            delete(id, downloadItemKey.version);
        }
        // Same id and version reuses the running request; a different version has its request
        // cancelled, and the new one is then started.
        for (ItemKey downloadingKey : downloadingTasks.keySet()) {
            if (TextUtils.equals(downloadingKey.itemId, id)) {//同一个文件
                if (downloadingKey.version != version) {//新文件
                    log("id相同，版本号不同，停止下载当前文件，开始下载新文件");
                    downloadingTasks.get(downloadingKey).request.cancel();
                } else {
                    log("id相同，版本号也相同，忽略下载新文件请求，继续下载当前文件");
                    return downloadingTasks.get(downloadingKey).request;
                }
            }
        }
        // The item is persisted before the download finishes, so getItem can find it while it is
        // still downloading.
        downloadedItems.put(id, item);
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));
        FileDownloadRequest request = NetRequest.getInstance().download(getFilePath(version, id), downloadUrl, new DownloadListener(this, key, id, listener));
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.request = request;
        downloadInfo.progress = 0f;
        // Registration happens after the request is created, so DownloadListener's onProgress
        // finds this entry and starts from 0.
        downloadingTasks.put(key, downloadInfo);
        return request;
    }

    /**
     * 根据版本号和id拼出单词本文件的路径
     */
    public final String getFilePath(int version, String id) {
        // For example, id "abc" and version 3 give DIC_DIR + "/abc_3.db".
        return DIC_DIR + "/" + id + "_" + version + ".db";
    }

    /**
     * 删除下载的文件
     */
    private void delete(String id, int version) {

        File file = new File(getFilePath(version, id));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 通过id 获取item
     */
    public final Dictionarywordbooknew.ListItem getItem(String id) {

        checkThread();
        // Callers pass the raw id; the map is keyed by its md5, and before init fills the map the
        // result is null.
        id = StringUtils.md5(id);
        if (downloadedItems != null) {
            return downloadedItems.get(id);
        }
        return null;
    }

    /**
     * All word books.
     */
    public final List<Dictionarywordbooknew.ListItem> getAllItems() {

        checkThread();
        Collection<Dictionarywordbooknew.ListItem> values = downloadedItems != null ? downloadedItems.values() : null;
        // A new list is returned, so callers can change it without touching downloadedItems.
        return values != null ? new ArrayList<>(values) : null;
    }

    /**
     * Current init state.
     */
    public final InitState getState() {
        checkThread();
        return state;
    }


    /**
     * 单词本的下载状态
     */
    public final DownloadStatus getStatus(int version, String id) {

        id = StringUtils.md5(id);
        ItemKey currKey = new ItemKey(id, version);
        // A download matches only on the exact version; then a stored version lower than the
        // requested one counts as OutOfDate (stored 3, asked 5), while an equal or higher one
        // counts as Downloaded.
        if (downloadingTasks.keySet().contains(currKey)) {
            return DownloadStatus.Downloading;
        }
        if (downloadedBookKeys.keySet().contains(id)) {
            if (downloadedBookKeys.get(id).version < version) { //老文件
                return DownloadStatus.OutOfDate;
            }
            return DownloadStatus.Downloaded;
        }
        return DownloadStatus.Default;
    }

    /**
     * init manager.
     */
    public final void init(final InitCallback callback) {
        checkThread();
        // Re-initializing from Initialized first clears all in-memory maps via reset, so in-flight
        // download entries are forgotten.
        if (state == InitState.NotInitialized
                || state == InitState.Initialized) {
            InitState previousState = state;
            state = InitState.Initializing;
            initCallback = callback;
            if (previousState == InitState.Initialized) {
                reset();
            }
            new AsyncTask<Void, Void, Map<String, ItemKey>>() {
                @Override
                protected Map<String, ItemKey> doInBackground(final Void... params) {
                    // A plain file at DIC_DIR is removed so the directory can be created; if it
                    // still cannot be used, null reports failure to onPostExecute.
                    File dic = new File(DIC_DIR);
                    if (dic.exists() && !dic.isDirectory()) {
                        dic.delete();
                    }
                    if (!dic.exists()) {
                        dic.mkdirs();
                    }
                    if (!dic.isDirectory()) {
                        return null;
                    }
                    List<ItemKey> list = new LinkedList<>();
                    File[] files = dic.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().matches("^[^_]+_\\d+.db$")) {
                                file.delete();
                            } else {
                                String[] fileInfos = file.getName().split("_");
                                String id = fileInfos[0];
                                String version = fileInfos[1];
                                // The version part keeps the ".db" suffix after splitting, so its
                                // last three characters are cut: "abc_12.db" gives id "abc" and
                                // version 12.
                                int versionInt = NumberParseUtils.parseInt(version.substring(0, version.length() - 3));
                                list.add(new ItemKey(id, versionInt));
                            }
                        }
                    }
                    //去除老版本文件
                    Map<String, ItemKey> map = new HashMap<>();
                    // For each id the highest version is kept and every lower-version file is
                    // deleted, so at most one file per id remains.
                    for (ItemKey currKey : list) {
                        if (!map.keySet().contains(currKey.itemId)) { //第一次遇到单词本id
                            map.put(currKey.itemId, currKey);
                        } else { //处理 版本
                            ItemKey preItem = map.get(currKey.itemId); //之前的
                            if (preItem.version < currKey.version) { //当前的版本号需要更新
                                String filePath = getFilePath(preItem.version, preItem.itemId);
                                File del = new File(filePath);
                                del.delete();
                                map.put(currKey.itemId, currKey);
                            } else {
                                delete(currKey.itemId, currKey.version);
                            }
                        }
                    }

                    // The item map is read here from preferences and is empty when nothing was
                    // saved.
                    String downloadedMap = PreferenceUtils2.getString(WordsRecitePreference.DOWNLOADED_ITEM_MAP);
                    if (TextUtils.isEmpty(downloadedMap)) {
                        downloadedItems = new HashMap<>();
                    } else {
                        downloadedItems = GsonUtils.fromJsonSafe(downloadedMap, new TypeToken<HashMap<String, Dictionarywordbooknew.ListItem>>() {
                        }.getType());
                    }
                    return map;
                }

                @Override
                protected void onPostExecute(final Map<String, ItemKey> downloadedMap) {
                    // This runs on the main thread; a null map means the directory could not be
                    // made, so state returns to NotInitialized and a later init can retry.
                    if (downloadedMap != null) {
                        downloadedBookKeys = downloadedMap;
                        state = InitState.Initialized;
                        if (initCallback != null) {
                            initCallback.onInitialized();
                            initCallback = null;
                        }
                    } else {
                        state = InitState.NotInitialized;
                        if (initCallback != null) {
                            initCallback.onInitFailed();
                            initCallback = null;
                        }
                    }
                }
            }.execute();
        } else if (state == InitState.Initializing) {
            // A second init while one is running does not start another scan; only this newest
            // callback will be told the result.
            initCallback = callback;
        }
    }

    /**
     * Clearing the maps means their getters return null until the new scan finishes.
     */
    private void reset() {
        downloadedItems = null;
        downloadingTasks = new HashMap<>();
        downloadedBookKeys = null;
    }

    /**
     * 需要卸载对应的单词本
     */
    public final void removeBook(int version, final String id) {
        checkThread();
        // Selection is checked before removal so the selected book can be cleared afterwards;
        // isSelectedBook hashes the raw id itself.
        boolean isSelectBook = isSelectedBook(id);
        String itemId = StringUtils.md5(id);
        downloadedItems.remove(itemId);
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP, GsonUtils.toJson(downloadedItems));
        downloadedBookKeys.remove(itemId);
        // Removes the book from both maps, saves both, cancels any running download of that
        // version, and deletes that version's file.
        PreferenceUtils2.setString(WordsRecitePreference.DOWNLOADED_ITEM_MAP_USER_ONCE, GsonUtils.toJson(downloadedBookKeys));
        cancelDownload(version, id);
        delete(itemId, version);
        if (isSelectBook) {
            setSelectedBook(0, null, null);
        }
    }

    public final boolean isSelectedBook(final String id) {
        return TextUtils.equals(StringUtils.md5(id), PreferenceUtils2.getString(WordsRecitePreference.SELECT_BOOK_ID));
    }

    public final void setSelectedBook(int version, String id, String bookTitle) {

        checkThread();
        // A null or empty id clears the id, version and title; otherwise the hashed id is stored,
        // which isSelectedBook compares against.
        if (TextUtils.isEmpty(id)) {
            log("wordBookId为空，取消选中单词本");
            PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, "");
            PreferenceUtils2.setInt(WordsRecitePreference.SELECT_BOOK_VERSION, 0);
            PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_TITLE, "");
            return;
        }
        id = StringUtils.md5(id);
        PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_ID, id);
        PreferenceUtils2.setInt(WordsRecitePreference.SELECT_BOOK_VERSION, version);
        PreferenceUtils2.setString(WordsRecitePreference.SELECT_BOOK_TITLE, bookTitle);
    }

    public final void log(String string) {
        store.debugFormat("WORD", string);
    }

    /**
     * 取消某个单词本的下载
     */
    public final void cancelDownload(int version, String id) {

        checkThread();
        id = StringUtils.md5(id);
        ItemKey currKey = new ItemKey(id, version);
        // Only the matching version is cancelled; this method does not remove the entry itself,
        // which DownloadListener does in its terminal callbacks.
        if (downloadingTasks.containsKey(currKey)) {
            DownloadInfo info = downloadingTasks.get(currKey);
            info.request.cancel();
        }
    }

    /**
     * One running download: its request, used to cancel or reuse it, and its fraction done from 0
     * to 1.
     */
    public static final class DownloadInfo {
        public FileDownloadRequest request;

        public float progress;
    }
}
