package com.syronix.design.dialog.template.listener;

import ui.dialog.ItemDialogListener;

/**
 * Told of a list dialog's choice (onItemClick with the tapped row's view and position) and of its
 * dismissal without a choice: the list dialogs' ItemDialogListener under the name the design
 * dialog callers use.
 */
public interface ListItemClickListener extends ItemDialogListener {
}
