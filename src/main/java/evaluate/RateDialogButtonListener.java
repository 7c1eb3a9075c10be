/*
 * Reacts to the two buttons of the rating confirmation dialog. Both buttons close the helper's
 * dialog, and only the right button then runs the deferred continuation. Unlike the other
 * listeners in this package, it checks its own static patch hook and passes this as the receiver
 * instead of null.
 */
package evaluate;

import androidx.core.location.DeferredActionRunnable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class RateDialogButtonListener implements ToastUtil.DialogButtonListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ToastUtil dialogHelper;
    public final DeferredActionRunnable continuation;

    public RateDialogButtonListener(ToastUtil dialogHelper, DeferredActionRunnable continuation) {
        this.dialogHelper = dialogHelper;
        this.continuation = continuation;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13444,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        dialogHelper.dismissDialog();
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13445,
                new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        dialogHelper.dismissDialog();
        // This runs after dismissDialog, so the confirmation dialog is closed before the
        // continuation starts.
        continuation.run();
    }
}
