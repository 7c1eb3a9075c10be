/*
 * Turns file-download callbacks for one word-book file into updates of the shared
 * WordBookManagerImpl maps, then forwards each event to the caller's listener. Every terminal
 * event (cancel, error or response) first removes the (id, version) key from downloadingTasks.
 * Only a successful response records the key in downloadedBookKeys, which is what getStatus and
 * startDownload later read as "on disk".
 */
package com.baidu.homework.activity.word.wordbook;

import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;

import java.io.File;

public final class DownloadListener extends FileDownloadRequest.Listener {
    public final WordBookManagerImpl manager;
    public final ItemKey key;
    public final String id;
    public final WordBookListManager.WordBookDownloadListener callback;

    public DownloadListener(
            final WordBookManagerImpl manager,
            final ItemKey key,
            final String id,
            final WordBookListManager.WordBookDownloadListener callback) {
        this.manager = manager;
        this.key = key;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        manager.downloadingTasks.remove(key);
        callback.onCancel();
    }

    @Override
    public void onError(final RequestError volleyError) {
        manager.downloadingTasks.remove(key);
        callback.onError(volleyError);
    }

    @Override
    public void onResponse(final File response) {
        manager.downloadingTasks.remove(key);
        manager.downloadedBookKeys.put(id, key);
        callback.onResponse(response);
    }

    @Override
    public void onProgress(long total, long cur) {
        // Progress is stored only while the key is still registered, so callbacks that arrive
        // after a terminal event are dropped; for example, 512 of 2048 bytes gives progress 0.25.
        WordBookManagerImpl.DownloadInfo downloadInfo = manager.downloadingTasks.get(key);
        if (downloadInfo != null) {
            downloadInfo.progress = (float) (cur) / total;
            callback.onProgress(total, cur);
        }
    }
}
