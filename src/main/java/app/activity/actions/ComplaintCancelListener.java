/*
 * Handles cancellation of the complaint activity's waiting dialog. It aborts any complaint request
 * still in flight and then dismisses the dialog, so it shares the activity's request field and
 * loading helper with the rest of the submission flow.
 */
package app.activity.actions;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.baidu.homework.activity.common.ComplaintActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComplaintCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ComplaintActivity activity;

    public ComplaintCancelListener(ComplaintActivity complaintActivity) {
        this.activity = complaintActivity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Robust patch hook: when a patch is registered for this method it runs instead and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 483, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        Request request = this.activity.complaintRequest;
        if (request != null) {
            request.cancel();
        }
        this.activity.loadingHelper.dismissWaitingDialog();
    }
}
