/*
 * Middle step of the collector's export chain, receiving the PDF URL from NetData.getPdfUrlData. A
 * null or empty URL ends the chain with a toast and a closed waiting dialog. Otherwise it starts
 * downLoadPdf on the same NetData and hands the file to a new ExportFileCallback built from this
 * object.
 */
package export;

import animation.ResultCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class PdfDownloadCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperExportCollector task;
    /**
     * Carried over from startExport; ExportFileCallback reads it to choose between preview,
     * take-paper and the saved toast.
     */
    public final int pageIndex;

    public PdfDownloadCallback(PaperExportCollector paperExportCollector, int pageIndex) {
        this.task = paperExportCollector;
        this.pageIndex = pageIndex;
    }

    @Override // animation.ResultCallback
    public final void callback(Object result) {
        Object[] args = {result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] parameterTypes = new Class[1];
        parameterTypes[0] = Object.class;
        Class voidType = Void.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 31808, parameterTypes, voidType).isSupported) {
            return;
        }
        String pdfUrl = (String) result;
        if (PatchProxy.proxy(new Object[]{pdfUrl}, this, changeQuickRedirect, false, 31807, new Class[]{String.class}, voidType).isSupported) {
            return;
        }
        // The dialog must be closed here, because on this path no ExportFileCallback exists to
        // close it.
        if (StringUtils.isEmpty(pdfUrl)) {
            ToastUtil.showToast("导出失败");
            this.task.presenter.dismissWaitingDialog();
            return;
        }
        PaperExportCollector paperExportCollector = this.task;
        // The waiting dialog stays up during the download, and ExportFileCallback closes it
        // whatever the outcome.
        paperExportCollector.netData.downLoadPdf(pdfUrl, "错题_", new ExportFileCallback(this));
    }
}
