/*
 * Records a cached PDF in the download-record table, keyed on the uid and realUrl columns. save
 * looks up rows that match the entry's file path and checksum. With a null result it inserts a new
 * record holding time, url, title, uid and realUrl; otherwise it rewrites only the time column of
 * the matching rows.
 */
package paper.download;

import com.baidu.android.db.model.PdfDownloadRecordModel;
import com.baidu.android.db.table.PdfDownloadRecordTable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import pdf.cache.PdfCacheEntry;

import java.util.List;

public final class PdfRecordSaver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PdfRecordSaver() {

    }

    public final void save(PdfCacheEntry pdfCacheEntry) {
        // The uid column is filled from filePath; because it is read before the try, a null entry
        // throws out of save.
        String uid = pdfCacheEntry.filePath;
        if (PatchProxy.proxy(new Object[]{pdfCacheEntry}, this, changeQuickRedirect, false, 5830, new Class[]{PdfCacheEntry.class}, Boolean.TYPE).isSupported) {
            return;
        }
        try {
            List<PdfDownloadRecordModel> binds = PdfDownloadRecordTable.query("uid=? and realUrl=?", uid, pdfCacheEntry.checksum);
            PdfDownloadRecordModel pdfDownloadRecordModel = new PdfDownloadRecordModel();
            pdfDownloadRecordModel.time = pdfCacheEntry.lastModified;
            pdfDownloadRecordModel.url = pdfCacheEntry.url;
            pdfDownloadRecordModel.title = pdfCacheEntry.title;
            pdfDownloadRecordModel.uid = uid;
            pdfDownloadRecordModel.realUrl = pdfCacheEntry.checksum;
            // Only a null query result leads to an insert; any non-null list goes to the update,
            // which writes only the model's time field.
            if (binds == null) {
                PdfDownloadRecordTable.insert(pdfDownloadRecordModel);
            } else {
                PdfDownloadRecordTable.update(pdfDownloadRecordModel, new String[]{"time"}, "uid=? and realUrl=?", uid, pdfCacheEntry.checksum);
            }
        } catch (Exception e) {
        }
    }

}
