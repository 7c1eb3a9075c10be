package com.dradenor.imp.widget.pay;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of a dialog: dismisses it. kind tells the callers apart (1: the app rating
 * dialog's close, with its popFrom as value); each of them only closes the dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object value;
    public final Dialog dialog;

    public DialogDismissClickListener(int kind, Object value, Dialog dialog) {
        this.kind = kind;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
