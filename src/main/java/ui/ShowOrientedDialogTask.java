/*
 * Wraps a one-button dialog request as a Runnable and picks the manager method by orientation when
 * run: landscape gets a dialog two thirds of the screen wide, and other orientations get the
 * default-width showDialog.
 */
package ui;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.display2.DisplayUtils;

public final class ShowOrientedDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final boolean cancelable;
    public final ToastUtil.DialogButtonListener listener;
    public final ToastUtil manager;
    public final String message;
    public final CharSequence content;
    public final String negativeText;
    public final String title;

    /**
     * negativeText is the only button text taken, and content is extra body text sent to both show
     * paths.
     */
    public ShowOrientedDialogTask(
            ToastUtil manager,
            Activity activity,
            String title,
            String message,
            String negativeText,
            ToastUtil.DialogButtonListener listener,
            CharSequence content,
            boolean cancelable
    ) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.negativeText = negativeText;
        this.listener = listener;
        this.content = content;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the dialog from being shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; other requested values, including
        // unspecified, take the else path.
        if (this.activity.getRequestedOrientation() == 0) {
            // Integer math multiplies before dividing, so a 2400-pixel-wide screen gives 4800 / 3
            // = 1600 pixels.
            this.manager.showDialogWithWidth(this.activity, this.title, this.message, this.negativeText, this.listener, this.content, this.cancelable, (DisplayUtils.getScreenMetrics().widthPixels * 2) / 3);
        } else {
            // The trailing false and two nulls fill options this task never sets.
            this.manager.showDialog(this.activity, this.title, this.message, this.negativeText, this.listener, this.content, this.cancelable, false, null, null);
        }
    }
}
