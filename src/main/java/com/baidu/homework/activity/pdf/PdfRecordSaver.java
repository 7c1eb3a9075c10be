/*
 * Saves a downloaded PDF's record in PdfDownloadRecordTable, keyed by the resource's md5 in the
 * uid column and its local path in realUrl. saveRecord looks up rows with that key. When the query
 * returns null it inserts a full row; otherwise it rewrites only the time column of rows matching
 * the same key.
 */
package com.baidu.homework.activity.pdf;

import com.baidu.android.db.model.PdfDownloadRecordModel;
import com.baidu.android.db.table.PdfDownloadRecordTable;
import com.baidu.homework.activity.user.pdf.PdfResourceHolder.PdfResource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PdfRecordSaver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean saveRecord(PdfResource resource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 5893, new Class[]{PdfResource.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any exception from query, insert or update is caught and turned into false; true means
        // the insert or update ran without throwing.
        try {
            List<PdfDownloadRecordModel> models = PdfDownloadRecordTable.query("uid=? and realUrl=?", resource.md5, resource.localPath);
            PdfDownloadRecordModel recordModel = new PdfDownloadRecordModel();
            recordModel.time = resource.time;
            recordModel.url = resource.url;
            recordModel.title = resource.name;
            recordModel.uid = resource.md5;
            recordModel.realUrl = resource.localPath;
            if (models == null) {
                PdfDownloadRecordTable.insert(recordModel);
                return true;
            }
            PdfDownloadRecordTable.update(recordModel, new String[]{"time"}, "uid=? and realUrl=?", resource.md5, resource.localPath);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
