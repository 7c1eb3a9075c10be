package com.syronix.design.dialog;

import com.baidu.homework.common.ui.dialog.DialogUtils;

/**
 * Short-hand of the design dialogs for a plain toast: a(text) shows the text as a short toast.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static void a(CharSequence text) {
        DialogUtils.showToast(text);
    }
}
