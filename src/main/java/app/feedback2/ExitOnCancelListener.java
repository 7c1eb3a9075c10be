/*
 * Gives the success dialog's cancel the same exit as its right button: the scan-code activity,
 * reached through the ScanCodeSubmitSuccessCallback, sets result code 11 and finishes.
 */
package app.feedback2;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ScanCodeSubmitSuccessCallback submitCallback;

    public ExitOnCancelListener(ScanCodeSubmitSuccessCallback scanCodeSubmitSuccessCallback) {
        this.submitCallback = scanCodeSubmitSuccessCallback;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // A handling patch replaces the exit below entirely.
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 6608, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        this.submitCallback.activity.setResult(11);
        this.submitCallback.activity.finish();
    }
}
