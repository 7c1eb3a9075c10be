/*
 * Builder for an alert dialog with title, message, footer, button listener and optional custom
 * view, adding a zero-margin option and the custom view to MessageDialogBuilder. createDialog
 * picks a layout customizer, gathers the builder's state and passes it to the manager's
 * createDialog; show stores the result in the inherited dialog field. Both fields are read only
 * when createDialog runs, so set them before calling show.
 */
package ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlertDialogBuilder extends MessageDialogBuilder<AlertDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Honoured only when message and footer are both empty; otherwise createDialog clears it, and
     * the cleared value stays on the builder.
     */
    public boolean useZeroMargin;
    public View customView;

    public AlertDialogBuilder(ToastUtil toastUtils, Activity activity, int type) {
        super(toastUtils, activity, type);
    }

    /**
     * Only type 2 builds a dialog, shown and kept by the manager; type 1 and every other type return null. When a patch handles
     * this method, its result is returned instead.
     */
    public final AlertDialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19627, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }

        switch (this.type) {
            case 1:
            default:
                break;
            case 2:
                this.customizer();

                // 有消息或底部内容时不使用零边距
                if (!TextUtils.isEmpty(this.message) || !TextUtils.isEmpty(this.footer))
                    this.useZeroMargin = false;
                if (this.useZeroMargin) {
                    // Both customizers zero the side margins; this one also removes all content
                    // padding, while the padded one sets 20dp on each side and 28dp at the bottom.
                    this.controller.addModify(new ZeroMarginCustomizer());
                } else {
                    this.controller.addModify(new PaddedCustomizer());
                }
                CharSequence title = this.title;
                CharSequence message = this.message;
                CharSequence footer = this.footer;
                ToastUtil.DialogButtonListener listener;

                // The listener is unwrapped with get(); when no listener reference was set, null
                // is passed to the manager.
                if (this.listener != null) {
                    listener = (ToastUtil.DialogButtonListener) this.listener.get();
                } else {
                    listener = null;
                }
                View customView = this.customView;
                boolean cancelable = this.cancelable;
                boolean canceledOnTouchOutside = this.canceledOnTouchOutside;
                DialogInterface.OnCancelListener cancelListener = this.cancelListener;
                BaseDialogCustomizer controller = this.controller;
                int width = this.width;
                int height = this.height;

                return this.manager.createDialog(this.activity, title, message, footer, listener, customView, cancelable, canceledOnTouchOutside, cancelListener, controller, width, height, null);
        }
        return null;
    }

    /** Builds and shows the dialog (see createDialog), which getDialog then returns. */
    @Override
    public AlertDialog show() {
        dialog = createDialog();
        return dialog;
    }
}
