/*
 * Wraps a two-button dialog request as a Runnable. It stores the texts, listener and cancel
 * listener, then calls the manager's showDialog with fixed values for the remaining options when
 * run.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final ToastUtil.DialogButtonListener listener;
    public final ToastUtil manager;
    public final String message;
    public final DialogInterface.OnCancelListener cancelListener;
    public final String negativeText;
    public final String positiveText;
    public final String title;

    /**
     * Argument order matters: positiveText comes before listener and negativeText after it,
     * matching the showDialog call below.
     */
    public ShowDialogTask(
            ToastUtil manager,
            Activity activity,
            String title,
            String message,
            String positiveText,
            ToastUtil.DialogButtonListener listener,
            String negativeText,
            DialogInterface.OnCancelListener cancelListener
    ) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.listener = listener;
        this.negativeText = negativeText;
        this.cancelListener = cancelListener;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the dialog from being shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Apart from the stored fields, every option is fixed: the four booleans are false and the
        // View-position argument is null.
        this.manager.showDialog(this.activity, this.title, this.message, this.positiveText, this.listener, this.negativeText, false, false, this.cancelListener, null, false, false);
    }
}
