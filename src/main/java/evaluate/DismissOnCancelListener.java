/*
 * Bridges a dialog's cancel event to a dismiss listener, so cancelling through back press or a
 * touch outside runs the same onDismiss callback. EvaluateDialogs.showEvaluateDialog installs it
 * alongside the same listener as the dialog's dismiss listener.
 */
package evaluate;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

public final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    public final DialogInterface.OnDismissListener dismissListener;

    public DismissOnCancelListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A Robust patch on EvaluateDialogs.changeQuickRedirect can take over this call, and then
        // the forwarding below is skipped.
        if (PatchProxy.proxy(
                new Object[]{dismissListener, dialog}, null,
                EvaluateDialogs.changeQuickRedirect, true, 13437,
                new Class[]{DialogInterface.OnDismissListener.class, DialogInterface.class}, Void.TYPE
        )
                .isSupported) {
            return;
        }

        dismissListener.onDismiss(dialog);
    }
}
