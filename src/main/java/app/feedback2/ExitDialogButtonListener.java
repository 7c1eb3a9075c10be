/*
 * Closes the scan-code screen when the right button of the submit-success dialog is pressed, while
 * the left button does nothing. It reaches the activity through the ScanCodeSubmitSuccessCallback
 * that built the dialog.
 */
package app.feedback2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ExitDialogButtonListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeSubmitSuccessCallback submitCallback;

    public ExitDialogButtonListener(ScanCodeSubmitSuccessCallback scanCodeSubmitSuccessCallback) {
        this.submitCallback = scanCodeSubmitSuccessCallback;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        // When PatchProxy reports a patch handles this method, the patched code has already run
        // and the normal exit is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result code must be set before finish, so the calling screen receives 11.
        this.submitCallback.activity.setResult(11);
        this.submitCallback.activity.finish();
    }
}
