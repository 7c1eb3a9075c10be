/*
 * Handles the server's reply to a scan-code feedback submission: it hides the loading view and
 * shows a success dialog whose tip text includes the submitted code. The dialog's right button and
 * its cancel are wired to ExitDialogButtonListener and ExitOnCancelListener. Both reach the
 * activity through this object and end the screen with result code 11.
 */
package app.feedback2;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.ScanCodeUploadActivity;
import com.baidu.homework.activity.search.feedback.widget.ScanCodeLayout;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AnswerFeedback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanCodeSubmitSuccessCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeUploadActivity activity;
    /**
     * The scanned code is kept only so the success tip can show it.
     */
    public final String code;

    public ScanCodeSubmitSuccessCallback(ScanCodeUploadActivity scanCodeUploadActivity, String str) {
        this.activity = scanCodeUploadActivity;
        this.code = str;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The Object-typed bridge is checked first and then the AnswerFeedback handler, and either
        // one being handled ends the call. A non-null reply of another type makes the cast throw.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 6606, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(AnswerFeedback) obj}, this, changeQuickRedirect, false, 6605, new Class[]{AnswerFeedback.class}, Void.TYPE).isSupported) {
            return;
        }
        ScanCodeLayout scanCodeLayout = this.activity.scanCodeLayout;
        // A null layout skips hiding the loading view, but the dialog is still shown.
        if (scanCodeLayout != null) {
            scanCodeLayout.setLoadingViewVisibleStatus(false, true);
        }
        // The title, right-button text and tip come from string resources, with the tip formatted
        // with the code. Passing this callback to both listeners gives them the activity to close.
        this.activity.scanHelper.showDialog(this.activity, this.activity.getString(R.string.scan_code_submit_success_title), null, this.activity.getString(R.string.scan_code_submit_success_right), new ExitDialogButtonListener(this), this.activity.getString(R.string.scan_code_submit_success_tip, new Object[]{this.code}), false, true, new ExitOnCancelListener(this), null);
    }
}
