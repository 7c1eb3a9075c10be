package com.syronix.design.dialog.template.listener;

import ui.dialog.CloseListener;

/**
 * Hears the close button of a design dialog template (onCloseClick).
 */
public interface DialogCloseListener extends CloseListener {
}
