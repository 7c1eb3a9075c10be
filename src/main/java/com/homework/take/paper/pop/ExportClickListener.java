package com.homework.take.paper.pop;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The export sheet's close button: hands the close on to the controller's result listener, which
 * dismisses the dialog. Before the dialog has set that listener the tap does nothing.
 */
public final class ExportClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PopSaveExportController controller;

    public ExportClickListener(PopSaveExportController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        DialogDismissAction listener = controller.resultListener;
        if (listener != null) {
            listener.accept();
        }
    }
}
