/*
 * Drives the PDF screen from a file download's callbacks. Progress events show the progress layout
 * with a percentage, and an error shows the error layout. On success, the screen shows and opens
 * the PDF, a download-count request is sent, and the activity schedules a LoadTask to record the
 * file. The constructor captures the paper's time, title and URL, which are passed back to the
 * activity unchanged.
 */
package com.baidu.homework.activity.pdf;

import android.app.Activity;

import android.view.View;
import com.android.volley.RequestError;
import com.android.volley.FileDownloadRequest;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vippdf_downloadcountv1;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import paper.download.PaperDownloadHelper;

import stats.LoginManager;

public final class DownloadListener extends FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The screen whose views and helpers every callback updates; it is held for the whole life of
     * the download.
     */
    public final PdfLoadProgressActivity activity;
    public final String paperTitle;
    public final String paperUrl;
    public final int paperTime;

    public DownloadListener(int paperTime, PdfLoadProgressActivity activity, String paperTitle, String paperUrl) {
        this.activity = activity;
        this.paperTitle = paperTitle;
        this.paperUrl = paperUrl;
        this.paperTime = paperTime;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A cancel only runs the superclass behaviour and leaves the layouts as they are.
        super.onCancel();
    }

    @Override
    public final void onError(RequestError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5878, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onError(error);
        this.activity.showError();
    }

    @Override
    public final void onProgress(long total, long current) {
        if (PatchProxy.proxy(new Object[]{new Long(total), new Long(current)}, this, changeQuickRedirect, false, 5877, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onProgress(total, current);
        PdfLoadProgressActivity activity = this.activity;
        // The activity's own redirect is checked too; if it handles the progress call, none of the
        // views below are touched.
        if (PatchProxy.proxy(new Object[]{new Long(total), new Long(current)}, activity, PdfLoadProgressActivity.changeQuickRedirect, false, 5872, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.GONE);
        // Byte counts are cast to int for the bar. The percentage is computed in long arithmetic,
        // so 512000 of 2048000 gives 51200000 / 2048000 = 25.
        activity.progressBar.setMax((int) total);
        activity.progressBar.setProgress((int) current);
        activity.progressText.setText("下载PDF文件中..." + current * 100L / total + "%");
    }

    @Override
    public final void onResponse(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 5875, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResponse(file);
        PdfLoadProgressActivity activity = this.activity;
        // The content is shown first; this also opens the PDF from its cache path.
        activity.showContent(this.paperTitle);
        PaperDownloadHelper pdfOpener = activity.pdfOpener;
        int paperType = activity.paperType;
        // Report the finished download
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(paperType)}, pdfOpener, PaperDownloadHelper.changeQuickRedirect, false, 5842, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            NetRequest.request(activity, Vippdf_downloadcountv1.Input.buildInput(LoginManager.getInstance().getUid(), BaseApplication.getCuid(), paperType), null, null);
        }
        // Recording the file happens last, after the content is on screen.
        activity.scheduleLoad(this.paperTime, this.paperUrl, this.paperTitle);
    }
}
