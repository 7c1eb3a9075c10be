package com.baidu.homework.common.ui.dialog;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

/**
 * Base of the dialog builders that build and show their dialog in one call. The dialog last
 * shown stays reachable through getDialog.
 */
public abstract class CommonDialog {
    protected AlertDialog dialog;

    /** Builds the dialog from the settings made so far; null when there is nothing to build. */
    public abstract AlertDialog create();

    /** Builds and shows the dialog, unless its activity is finishing. */
    public AlertDialog show() {
        AlertDialog built = create();
        dialog = built;
        if (built != null) {
            Activity owner = built.getOwnerActivity();
            if (owner == null || !owner.isFinishing()) {
                built.show();
            }
        }
        return built;
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
