/*
 * Runs as a Task that saves a record of a paper's PDF through the activity's PdfRecordSaver. The
 * record holds the paper time, title, URL without its query string, a user id and the local cache
 * path. The activity creates it through scheduleLoad after the file is present.
 */
package com.baidu.homework.activity.pdf;

import app.grade.UserIdHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

import paper.download.PdfRecordSaver;

import pdf.cache.PdfCacheEntry;
import pdf.cache.PdfCachePaths;

public final class LoadTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PdfLoadProgressActivity activity;
    public final String paperTitle;
    public final int paperTime;
    public final String paperUrl;

    public LoadTask(int paperTime, PdfLoadProgressActivity activity, String paperTitle, String paperUrl) {
        this.activity = activity;
        this.paperTitle = paperTitle;
        this.paperTime = paperTime;
        this.paperUrl = paperUrl;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5879, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PdfLoadProgressActivity pdfLoadProgressActivity = this.activity;
        PdfRecordSaver pdfRecordSaver = pdfLoadProgressActivity.taskRunner;
        // The int paper time is widened to long; when the intent carried no time, this is -1.
        long time = this.paperTime;
        // split("\\?")[0] keeps the text before the first "?", so "a.pdf?x=1" becomes "a.pdf", and
        // a URL without "?" stays whole. The cache path still uses the full URL and the activity's
        // paperType, as fetchPaper does, so it names the file that was downloaded.
        PdfCacheEntry pdfCacheEntry = new PdfCacheEntry(time, this.paperTitle, this.paperUrl.split("\\?")[0], UserIdHelper.buildUid("", new StringBuilder()), PdfCachePaths.getPdfPath(pdfLoadProgressActivity.paperType, this.paperUrl, this.paperTitle));
        pdfRecordSaver.save(pdfCacheEntry);
    }
}
