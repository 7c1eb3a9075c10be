package com.baidu.homework.common.ui.dialog;

import ui.ToastUtil;

/**
 * The toast and dialog util under the name these callers use; see DialogUtils.
 */
public class DialogUtil extends DialogUtils {

    public interface DialogButtonListener extends DialogUtils.DialogButtonListener {
    }

    public interface ButtonListener extends ToastUtil.DialogButtonListener {
    }
}
