/*
 * Handles the server reply to a submitted ad feedback report. Unless a patch takes over, it may
 * show a thank-you toast on the report dialog's activity, then hands the reply and the chosen
 * reasons to FeedbackImages for image upload. The dialog, the toast flag and the reason list are
 * all fixed at construction.
 */
package app.ad;

import android.widget.Toast;

import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.flow.feedback.AlraToReportDialog;
import com.homework.alrato.model.FeedbackSubmitModel;
import com.homework.alrato.util.FeedbackImages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class FeedbackSubmitCallback2 extends NetRequest.ResponseListener<FeedbackSubmitModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlraToReportDialog flow;
    public final boolean showToast;
    public final ArrayList selectedReasons;

    public FeedbackSubmitCallback2(boolean showToast, AlraToReportDialog flow, ArrayList selectedReasons) {
        this.showToast = showToast;
        this.flow = flow;
        this.selectedReasons = selectedReasons;
    }

    @Override
    public void onResponse(FeedbackSubmitModel feedbackSubmitModel) {
        // Both patch checks, one per declared parameter type, must report unsupported before the
        // normal body runs.
        if (!PatchProxy.proxy(new Object[]{feedbackSubmitModel}, this, changeQuickRedirect, false, 29514, new Class[]{Object.class}, Void.TYPE).isSupported && !PatchProxy.proxy(new Object[]{feedbackSubmitModel}, this, changeQuickRedirect, false, 29513, new Class[]{FeedbackSubmitModel.class}, Void.TYPE).isSupported) {
            boolean z = this.showToast;
            AlraToReportDialog alraToReportDialog = this.flow;
            // The toast is shown when the flag is false; the upload below runs either way.
            if (!z) {
                Toast.makeText(alraToReportDialog.getActivity(), "感谢您的反馈，我们会带来更好的广告体验", Toast.LENGTH_SHORT).show();
            }
            FeedbackImages.INSTANCE.uploadImages(alraToReportDialog.getActivity(), feedbackSubmitModel, this.selectedReasons);
        }
    }
}
