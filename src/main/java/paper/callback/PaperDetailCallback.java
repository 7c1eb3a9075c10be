/*
 * Handles a successful detail request for a PaperDetailActivity: it shows the ExampicuploadDetail
 * in the details view, copies its ocrType onto the activity, where BelnoToCallback later passes it
 * to the edit screen, and dismisses the waiting dialog.
 */
package paper.callback;

import com.baidu.homework.common.net.NetRequest;
import com.homework.take.paper.PaperDetailActivity;
import com.homework.take.paper.model.ExampicuploadDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailCallback(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31692, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ExampicuploadDetail exampicuploadDetail = (ExampicuploadDetail) obj;
        if (PatchProxy.proxy(new Object[]{exampicuploadDetail}, this, changeQuickRedirect, false, 31691, new Class[]{ExampicuploadDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity paperDetailActivity = this.activity;
        // With no details view, neither the refresh nor the ocrType copy happens; with one,
        // refreshView gets even a null detail, but ocrType is copied only from a non-null one.
        if (paperDetailActivity.paperDetailsView != null) {
            paperDetailActivity.paperDetailsView.refreshView(exampicuploadDetail);
            if (exampicuploadDetail != null) {
                paperDetailActivity.ocrType = exampicuploadDetail.ocrType;
            }
        }
        // Runs on every path past the patch checks.
        paperDetailActivity.loadingDialog.dismissWaitingDialog();
    }
}
