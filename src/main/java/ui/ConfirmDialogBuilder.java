/*
 * Builds the confirm dialog from the settings gathered by the builder chain. For type 1 it
 * registers a view modifier, works out the width, and hands every setting to the manager's
 * createDialog. It then attaches the dismiss listener to the result. Any other type returns only
 * what the PatchProxy hook supplies, or null.
 */
package ui;

import android.app.Activity;

import com.baidu.homework.R;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;

public final class ConfirmDialogBuilder extends MessageDialogBuilder<ConfirmDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra text passed as the last argument of createDialog, next to message and footer.
     */
    public CharSequence message2;
    /**
     * Attached only after createDialog returns a non-null dialog.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /** A view shown in place of the body text, and whether the dialog spans the screen's width. */
    public View contentView;
    public boolean fullWidth;

    public ConfirmDialogBuilder(ToastUtil manager, Activity activity, int type) {
        super(manager, activity, type);
    }

    public final AlertDialog build() {
        AlertDialog buildDefaultDialog;
        // A supported PatchProxy result replaces the whole build, including the dismiss listener
        // step.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19585, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        if (this.type == 1) {
            // customizer() creates the controller if none is set, so this.controller is non-null
            // when it is passed to createDialog below, and the modifier travels with it.
            this.customizer().addModify(new BaseDialogCustomizer.OnDialogViewModifyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void modify(AlertController controller, View dialogView) {
                    // Runs on the finished dialog view; it only acts when both message and footer
                    // are empty, so the button panel gets space below it that the body would
                    // otherwise give.
                    if (!PatchProxy.proxy(new Object[]{controller, dialogView}, this, changeQuickRedirect, false, 19586, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported && TextUtils.isEmpty(ConfirmDialogBuilder.this.message) && TextUtils.isEmpty(ConfirmDialogBuilder.this.footer)) {
                        View buttonPanel = dialogView.findViewById(R.id.buttonPanel);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) buttonPanel.getLayoutParams();
                        params.bottomMargin = DisplayUtils.dpToPx(28.0F);
                        buttonPanel.setLayoutParams(params);
                    }
                }
            });
            // An explicit positive width always wins. For example, fullWidth with width 0 on a
            // 1080-pixel screen gives 1080, while fullWidth with width 600 stays at 600.
            int width = this.fullWidth && this.width <= 0 ? DisplayUtils.getScreenMetrics().widthPixels : this.width;
            // The listener is held by a WeakReference, so get() can also yield null once the
            // listener has been collected.
            buildDefaultDialog = this.manager.createDialog(this.activity, this.title, this.message, this.footer, this.listener != null ?
                    this.listener.get() :
                    (ToastUtil.DialogButtonListener) null, this.contentView, this.cancelable, this.canceledOnTouchOutside, this.cancelListener, this.controller, width, this.height, this.message2);
            if (buildDefaultDialog != null && this.dismissListener != null) {
                buildDefaultDialog.setOnDismissListener(this.dismissListener);
            }
        } else {
            // Other types build no dialog here unless a patch supplies one.
            PatchProxyResult defaultResult = PatchProxy.proxy(new Object[0], this, MessageDialogBuilder.changeQuickRedirect, false, 19582, new Class[0], AlertDialog.class);
            buildDefaultDialog = defaultResult.isSupported ? (AlertDialog) defaultResult.result : null;
        }
        return buildDefaultDialog;
    }

    /**
     * Showing is the same as building here; any display step belongs to createDialog.
     */
    public final AlertDialog show() {
        return build();
    }
}
