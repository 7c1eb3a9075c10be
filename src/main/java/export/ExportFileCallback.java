/*
 * Last step of the collector's PDF export chain. It receives the downloaded File requested by
 * PdfDownloadCallback and closes the collector's waiting dialog. It then either reports failure or
 * acts on the page index captured when the export started. Only a non-null file reaches the
 * collector's optional dismiss action.
 */
package export;

import android.app.Activity;

import animation.ResultCallback;
import app.paper.ui.TakePaperLauncher;
import com.homework.take.paper.pop.DialogDismissAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

import java.io.File;

public final class ExportFileCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access both to the PaperExportCollector (activity, dialog factory, dismiss action) and
     * to the pageIndex chosen in startExport.
     */
    public final PdfDownloadCallback task;

    public ExportFileCallback(PdfDownloadCallback pdfDownloadCallback) {
        this.task = pdfDownloadCallback;
    }

    @Override // animation.ResultCallback
    public final void callback(Object result) {
        Object[] args = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class voidType = Void.TYPE;
        // Each PatchProxy check returns early when the proxy reports the call handled: first for
        // the generic callback(Object), then for the File-typed handler.
        if (PatchProxy.proxy(args, this, redirect, false, 31810, new Class[]{Object.class}, voidType).isSupported) {
            return;
        }
        File pdfFile = (File) result;
        if (PatchProxy.proxy(new Object[]{pdfFile}, this, changeQuickRedirect, false, 31809, new Class[]{File.class}, voidType).isSupported) {
            return;
        }
        PaperExportCollector collector = this.task.task;
        Activity activity = collector.activity;
        // The dialog is dismissed before the null check so that it also closes when the download
        // failed.
        collector.presenter.dismissWaitingDialog();
        if (pdfFile == null) {
            ToastUtil.showToast("导出失败");
            return;
        }
        int page = this.task.pageIndex;
        // pageIndex 1 opens a preview of the file and 2 opens the take-paper screen. Any other
        // value, for example 0, only shows the saved-location toast.
        if (page == 1) {
            TakePaperLauncher.launchPaperPreview(activity, pdfFile);
        } else if (page != 2) {
            ToastUtil.showToast("已保存在homework/paper下");
        } else {
            TakePaperLauncher.launchTakePaper(activity, pdfFile);
        }
        DialogDismissAction dialogDismissAction = collector.exportCallback;
        // The dismiss action is optional; when the collector never had one set, this step is
        // skipped.
        if (dialogDismissAction != null) {
            dialogDismissAction.accept();
        }
    }
}
