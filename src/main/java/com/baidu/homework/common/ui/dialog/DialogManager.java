package com.baidu.homework.common.ui.dialog;

/**
 * The toast and dialog util under the name these callers use; see DialogUtils.
 */
public class DialogManager extends DialogUtils {

    /** A message dialog with two buttons for activity; see e. */
    public e create(android.app.Activity activity) {
        return new e(this, activity);
    }

    public interface DialogButtonListener extends DialogUtils.DialogButtonListener {
    }
}
