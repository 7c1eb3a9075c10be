package com.syronix.design.dialog.template;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content view of an operation dialog (OperationDialogBuilder holds one).
 */
public class OperationDialogView extends FrameLayout {

    public OperationDialogView(Context context) {
        super(context);
    }
}
