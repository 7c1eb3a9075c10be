package com.baidu.homework.common.ui.dialog;

/**
 * The toast and dialog util under the name these callers use; see DialogUtils.
 */
public class DialogManager extends DialogUtils {

    public interface DialogButtonListener extends DialogUtils.DialogButtonListener {
    }
}
