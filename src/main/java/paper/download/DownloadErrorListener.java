/*
 * Shows a failed download-info request to the user as a toast carrying the error code's message;
 * requestDownload in PaperDownloadHelper passes a new instance as its error listener.
 */
package paper.download;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class DownloadErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5847, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing else is cleaned up here because requestDownload opens no waiting dialog, unlike
        // the error listener in PdfDownloadDialog.startDownload.
        ToastUtil.showToast(netException.getErrorCode().message);
    }
}
