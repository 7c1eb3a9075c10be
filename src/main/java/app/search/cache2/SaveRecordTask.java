/*
 * A background task that writes an ImgDataModel as the cache file for a search record and then
 * stores the record. work checks free space, writes the image at the cache directory string
 * followed by the record's pid, and only after a successful write replaces the table row and trims
 * old records. Any exception ends the task silently.
 */
package app.search.cache2;

import com.baidu.android.db.model.SearchRecordModel;
import com.baidu.android.db.table.SearchRecordTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.Task;

public final class SaveRecordTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ImgDataModel imgDataModel;
    public final SearchRecordModel recordModel;

    public SaveRecordTask(SearchRecordModel model, ImgDataModel imgData) {
        this.recordModel = model;
        this.imgDataModel = imgData;
    }

    @Override
    public final void work() {
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                9563,
                new Class[0],
                Void.TYPE
        );
        if (proxy.isSupported) {
            return;
        }
        try {
            SearchRecordCache mgr = SearchRecordCache.instance;
            if (mgr.isStorageLow()) {
                return;
            }
            String dir = SearchRecordCache.cacheDirOf(mgr);
            String pid = recordModel.pid;
            boolean written = SearchRecordCache.writeRecordFile(mgr, imgDataModel, dir, pid);
            // A false write result stops the task before the row is replaced or the table trimmed.
            if (!written) {
                return;
            }
            SearchRecordTable.replace(recordModel);
            mgr.trimOldRecords();
        } catch (Exception e) {
            // ignore
        }
    }
}
