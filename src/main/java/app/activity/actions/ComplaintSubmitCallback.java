/*
 * Success listener for the complaint submission. It closes the waiting dialog, shows a toast from
 * a string resource and finishes the complaint activity, so a successful submit ends the screen
 * while the error listener keeps it.
 */
package app.activity.actions;

import com.baidu.homework.activity.common.ComplaintActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AjaxComplaintMsg;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ComplaintSubmitCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ComplaintActivity activity;

    public ComplaintSubmitCallback(ComplaintActivity complaintActivity) {
        this.activity = complaintActivity;
    }

    @Override
    public void onResponse(Object response) {
        // Patch hooks for both the untyped and the typed entry point
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 485, new Class[]{Object.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{(AjaxComplaintMsg) response}, this, changeQuickRedirect, false, 484, new Class[]{AjaxComplaintMsg.class}, Void.TYPE).isSupported) {
            // Order matters here: the dialog is dismissed and the toast text is read from the
            // activity's resources before finish() closes the activity.
            ComplaintActivity complaintActivity = this.activity;
            complaintActivity.loadingHelper.dismissWaitingDialog();
            ToastUtil.showToast(complaintActivity.getString(2131822354));
            complaintActivity.finish();
        }
    }
}
