/*
 * Wraps a cancelable-dialog request as a Runnable so it can be run later, for example posted to a
 * handler. It captures every argument at construction and passes them unchanged to the manager
 * when run.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowCancelableDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final DialogInterface.OnCancelListener cancelListener;
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    public final CharSequence message;
    public final ToastUtil manager;

    /**
     * All values are stored as given; nothing is checked or copied.
     */
    public ShowCancelableDialogTask(ToastUtil manager, Activity activity, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener) {
        this.manager = manager;
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the dialog from being shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flags and listener reach showCancelableDialog in the same order they were given.
        this.manager.showCancelableDialog(this.activity, this.message, this.cancelable, this.canceledOnTouchOutside, this.cancelListener);
    }
}
