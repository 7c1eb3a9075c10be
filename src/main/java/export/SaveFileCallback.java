/*
 * Last step of an ExportPresenter-driven PDF export, working the same way as ExportFileCallback.
 * It closes the presenter's waiting dialog and shows a toast on a null File. Otherwise it opens
 * the file according to ExportCallback's pageIndex and then fires the presenter's dismiss callback
 * when one is set.
 */
package export;

import android.app.Activity;

import animation.ResultCallback;
import app.dialog2.DialogFactory;
import app.paper.ui.TakePaperLauncher;
import com.homework.take.paper.pop.DialogDismissAction;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

import java.io.File;

public final class SaveFileCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExportCallback task;

    public SaveFileCallback(ExportCallback exportCallback) {
        this.task = exportCallback;
    }

    @Override // animation.ResultCallback
    public final void callback(Object result) {
        Object[] args = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class voidType = Void.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 31829, new Class[]{Object.class}, voidType).isSupported) {
            return;
        }
        File pdfFile = (File) result;
        if (PatchProxy.proxy(new Object[]{pdfFile}, this, changeQuickRedirect, false, 31828, new Class[]{File.class}, voidType).isSupported) {
            return;
        }
        ExportPresenter exportPresenter = this.task.presenter;
        DialogFactory dialogFactory = exportPresenter.presenter;
        Activity activity = exportPresenter.activity;
        // The dialog is dismissed before the null check so that it also closes on failure.
        dialogFactory.dismissWaitingDialog();
        if (pdfFile == null) {
            ToastUtil.showToast("导出失败");
            return;
        }
        int page = this.task.pageIndex;
        // 1 previews the file and 2 opens the take-paper screen. Any other value only shows the
        // saved-location toast.
        if (page == 1) {
            TakePaperLauncher.launchPaperPreview(activity, pdfFile);
        } else if (page != 2) {
            ToastUtil.showToast("已保存在homework/paper下");
        } else {
            TakePaperLauncher.launchTakePaper(activity, pdfFile);
        }
        // This is reached only after a non-null file, and the callback is invoked through
        // DialogDismissAction.accept.
        PopSaveExportDialog.ResultCallback resultCallback = this.task.presenter.exportCallback;
        if (resultCallback != null) {
            ((DialogDismissAction) resultCallback).accept();
        }
    }
}
