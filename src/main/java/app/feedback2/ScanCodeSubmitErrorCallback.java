/*
 * Handles a failed scan-code feedback request. It shows a network-error toast, hides the layout's
 * loading view and restarts scanning, so another code can be read. When the activity's
 * scanCodeLayout is null, only the toast appears.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ScanCodeSubmitErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeUploadActivity activity;

    public ScanCodeSubmitErrorCallback(ScanCodeUploadActivity scanCodeUploadActivity) {
        this.activity = scanCodeUploadActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect2, false, 6609, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this.activity.getString(R.string.net_error));
        // The layout is read from the activity when the error arrives, so a null field skips the
        // reset without throwing.
        ScanCodeLayout scanCodeLayout = this.activity.scanCodeLayout;
        if (scanCodeLayout != null) {
            // This hides the loading view that ScanCodeSubmitListener showed with (true, true)
            // before sending; only after that does retryScan restart the scanner.
            scanCodeLayout.setLoadingViewVisibleStatus(false, false);
            this.activity.scanCodeLayout.retryScan();
        }
    }
}
