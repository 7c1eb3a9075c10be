package com.baidu.homework.common.ui.dialog.core;

/**
 * BaseDialogCustomizer under the name these callers use.
 */
public class AlertDialogCustomizer extends BaseDialogCustomizer {

    /** Shows the close icon at the right of the title row; a click dismisses the dialog. */
    public AlertDialogCustomizer setRightTitleIconAsClose() {
        addModify((controller, contentView) -> {
            controller.setupCloseButton();
            // setupCloseButton hides the header, and the close icon sits in it.
            controller.setHeaderVisible(true);
        });
        return this;
    }
}
