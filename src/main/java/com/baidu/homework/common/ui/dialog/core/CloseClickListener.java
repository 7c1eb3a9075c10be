package com.baidu.homework.common.ui.dialog.core;

import android.content.DialogInterface;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The close icon of a dialog: hands the click to the caller's close listener, if any, and
 * dismisses the dialog while it is still referenced.
 */
public final class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlertController controller;
    public final View.OnClickListener closeListener;

    public CloseClickListener(AlertController controller, View.OnClickListener closeListener) {
        this.controller = controller;
        this.closeListener = closeListener;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19655, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (closeListener != null) {
            closeListener.onClick(view);
        }
        DialogInterface dialog = controller.dialogRef != null ? controller.dialogRef.get() : null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
