/*
 * Receives the PDF link from a multi-photo export and either ends the export or asks
 * presenter.netData to download that link. presenter must be the ExportPresenter that started the
 * export, because its waiting dialog and its netData are both reached through it.
 */
package export;

import animation.ResultCallback;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ExportCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExportPresenter presenter;
    /**
     * Export type passed in from startExport.
     */
    public final int pageIndex;

    public ExportCallback(ExportPresenter exportPresenter, int pageIndex) {
        this.presenter = exportPresenter;
        this.pageIndex = pageIndex;
    }

    @Override // animation.ResultCallback
    public final void callback(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch handles the call, the patched code runs and this body is skipped. The
        // String-typed check below works the same way.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 31827, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result must be a String, or this cast throws ClassCastException.
        String str = (String) obj;
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect2, false, 31826, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty result ends the export here, so the waiting dialog opened in startExport
        // has to be closed on this path.
        if (StringUtils.isEmpty(str)) {
            ToastUtil.showToast("导出失败");
            ExportPresenter exportPresenter = this.presenter;
            ToastUtil toastUtil = exportPresenter.presenter;
            toastUtil.dismissWaitingDialog();
            return;
        }

        // The link is sent with the "paper_" prefix, and saving continues in a SaveFileCallback
        // that holds this object.
        presenter.netData.downLoadPdf(str, "paper_", new SaveFileCallback(this));
    }
}
