package com.syronix.design.dialog.template.listener;

import ui.dialog.DialogListener;

/**
 * Told of a template dialog's ok button, close button and image load: the dialogs'
 * DialogListener under the name the design dialog callers use.
 */
public interface TemplateDialogListener extends DialogListener {
}
