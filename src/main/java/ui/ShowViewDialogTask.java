/*
 * Wraps a dialog that shows a custom View as a Runnable. It captures the texts, listener, view,
 * cancel flag and customizer, and forwards them to the manager's showViewDialog when run.
 */
package ui;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowViewDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final boolean cancelable;
    public final BaseDialogCustomizer controller;
    public final ToastUtil.DialogButtonListener listener;
    public final CharSequence message;
    public final CharSequence positiveText;
    public final CharSequence title;
    public final ToastUtil manager;
    public final View view;

    /**
     * The view is stored by reference and shown as it stands when run executes.
     */
    public ShowViewDialogTask(
            ToastUtil manager,
            Activity activity,
            CharSequence title,
            CharSequence message,
            CharSequence positiveText,
            ToastUtil.DialogButtonListener listener,
            View view,
            boolean cancelable,
            BaseDialogCustomizer controller
    ) {
        this.manager = manager;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.listener = listener;
        this.view = view;
        this.cancelable = cancelable;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the dialog from being shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The arguments are passed unchanged and in constructor order, with the customizer last.
        this.manager.showViewDialog(this.activity, this.title, this.message, this.positiveText, this.listener, this.view, this.cancelable, this.controller);
    }
}
