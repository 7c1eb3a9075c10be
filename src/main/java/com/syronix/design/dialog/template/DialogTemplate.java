package com.syronix.design.dialog.template;

import com.syronix.design.dialog.template.listener.DialogCloseListener;

/**
 * Names of the template dialogs' callbacks.
 */
public final class DialogTemplate {

    private DialogTemplate() {
    }

    /** Told when the close button of a template dialog is tapped. */
    public interface CloseClickListener extends DialogCloseListener {
    }
}
