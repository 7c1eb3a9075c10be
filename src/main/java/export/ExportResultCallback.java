/*
 * Finishes an ExportPresenter export that delivers a file path. Depending on the mode fixed at
 * construction, it opens the path, opens it as a URL, or only confirms with a toast. The open
 * calls go through a TakePaperService obtained from RouterAndAppendHelper.b and are guarded by
 * PatchProxy checks on TakePaperLauncher's redirect field. The presenter's dismiss callback, when
 * set, runs afterwards in every mode.
 */
package export;

import android.app.Activity;
import android.text.TextUtils;

import app.paper.ui.TakePaperLauncher;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.pop.DialogDismissAction;
import com.homework.take.paper.pop.PopSaveExportDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import animation.ResultCallback;
import ui.ToastUtil;

public final class ExportResultCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExportPresenter task;
    /**
     * 1 routes the path to openPaperByPath, 2 routes it to openPaperUrl, and any other value only
     * shows a toast.
     */
    public final int mode;

    public ExportResultCallback(ExportPresenter exportPresenter, int mode) {
        this.task = exportPresenter;
        this.mode = mode;
    }

    @Override // animation.ResultCallback
    public final void callback(Object result) {
        Object[] args = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class voidType = Void.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 31825, new Class[]{Object.class}, voidType).isSupported) {
            return;
        }
        String filePath = (String) result;
        ExportPresenter exportPresenter = this.task;
        Activity activity = exportPresenter.activity;
        // The activity is read before this second proxy check, but it is only used when neither
        // check reports the call handled.
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 31824, new Class[]{String.class}, voidType).isSupported) {
            return;
        }
        int mode = this.mode;
        // In modes 1 and 2 nothing opens when the proxy handles the call, when the activity is
        // null, or when the path is null or empty per TextUtils.isEmpty. The dismiss step below
        // still runs in those cases.
        if (mode == 1) {
            if (!PatchProxy.proxy(new Object[]{activity, filePath}, null, TakePaperLauncher.changeQuickRedirect, true, 31997,
                    new Class[]{Activity.class, String.class}, voidType).isSupported && activity != null
                    && !TextUtils.isEmpty(filePath)) {
                ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).openPaperByPath(activity, filePath);
            }
        } else if (mode == 2) {
            if (!PatchProxy.proxy(new Object[]{activity, filePath}, null, TakePaperLauncher.changeQuickRedirect, true, 31996,
                    new Class[]{Activity.class, String.class}, voidType).isSupported && activity != null
                    && !TextUtils.isEmpty(filePath)) {
                ((TakePaperService) android.support.v4.media.RouterAndAppendHelper.b(TakePaperService.class)).openPaperUrl(activity, filePath);
            }
        } else {
            ToastUtil.showToast("导出成功");
        }
        // There is no failure branch here, so the callback is reached in every mode and invoked
        // through DialogDismissAction.accept.
        PopSaveExportDialog.ResultCallback resultCallback = this.task.exportCallback;
        if (resultCallback != null) {
            ((DialogDismissAction) resultCallback).accept();
        }
    }
}
