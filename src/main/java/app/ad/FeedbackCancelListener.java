/*
 * Forwards a dialog cancel to FeedbackDialog.onDialogCancel, unless PatchProxy reports the call as
 * already handled.
 */
package app.ad;

import android.content.DialogInterface;

import com.homework.alrato.flow.feedback.FeedbackDialog;
import com.meituan.robust.PatchProxy;

public final class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    public final FeedbackDialog feedback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        FeedbackDialog feedback = this.feedback;
        if (PatchProxy.proxy(new Object[]{feedback, dialogInterface}, null, FeedbackDialog.changeQuickRedirect, true, 29470, new Class[]{FeedbackDialog.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        feedback.onDialogCancel();
    }

    public FeedbackCancelListener(FeedbackDialog feedbackDialog) {
        this.feedback = feedbackDialog;
    }
}
