/*
 * Lets a plain View click act like cancelling a dialog by calling the stored OnCancelListener.
 */
package ui;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogInterface.OnCancelListener cancelListener;

    public CancelClickListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(View v) {
        // Both the PatchProxy result and a null listener end the click here without any call.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19579, new Class[]{View.class}, Void.TYPE).isSupported || this.cancelListener == null) {
            return;
        }
        // No DialogInterface exists for a View click, so the listener receives null as its dialog
        // argument.
        this.cancelListener.onCancel(null);
    }
}
