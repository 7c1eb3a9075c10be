/*
 * Receives the File produced by a download request and reacts to success. It shows a fixed string
 * resource as a toast and queues a save of the file to the gallery. It then passes the file on to
 * the download callback. Four patch checks guard this path, two on this listener and two on
 * AnswerSheet's redirect field. Only the two AnswerSheet checks can skip the gallery save while
 * still letting the toast and callback run.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.TaskExecutor;
import app.paper.ui.SaveToGalleryTask;
import ui.ToastUtil;

import java.io.File;

/**
 * Handles a successful download: shows a toast, queues a SaveToGalleryTask for the file, then hands the
 * file to the callback.
 */
public final class ClickDispatcher extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnswerSheet.DownloadCallback callback;

    public ClickDispatcher(AnswerSheet.DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20859, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The response object must be a File. Any other type throws ClassCastException before
            // the toast is shown.
            File file = (File) obj;
            if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 20858, new Class[]{File.class}, Void.TYPE).isSupported) {
                ToastUtil.showToast(AppContext.context.getString(2131821625));
                // Both static checks run on AnswerSheet's redirect field. If either is handled by
                // a patch, no SaveToGalleryTask is queued.
                if (!PatchProxy.proxy(new Object[]{file}, null, AnswerSheet.changeQuickRedirect, true, 20857, new Class[]{File.class}, Void.TYPE).isSupported
                        && !PatchProxy.proxy(new Object[]{file}, null, AnswerSheet.changeQuickRedirect, true, 20850, new Class[]{File.class}, Void.TYPE).isSupported) {
                    TaskExecutor.execute(new SaveToGalleryTask(file));
                }
                // Runs whether or not the gallery save was skipped.
                this.callback.onDownloaded(file);
            }
        }
    }
}
