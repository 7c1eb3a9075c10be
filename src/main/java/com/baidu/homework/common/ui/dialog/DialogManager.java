package com.baidu.homework.common.ui.dialog;

/**
 * The toast and dialog util under the name these callers use; see DialogUtils.
 */
public class DialogManager extends DialogUtils {

    /** A message dialog with two buttons for activity; see MessageDialog. */
    public MessageDialog create(android.app.Activity activity) {
        return new MessageDialog(this, activity);
    }

    public interface DialogButtonListener extends DialogUtils.DialogButtonListener {
    }
}
