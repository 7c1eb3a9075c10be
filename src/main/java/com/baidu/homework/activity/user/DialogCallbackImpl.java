/*
 * Keeps a DialogUtils, falling back to a new one when null is passed, and an IntPairListener
 * supplied through setListener.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;

public class DialogCallbackImpl implements CallbackHolder {
    private DialogUtils dialogBuilder;
    private IntPairListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogCallbackImpl(DialogUtils dialogBuilder, Activity activity) {
        if (dialogBuilder == null) {
            this.dialogBuilder = new DialogUtils();
        } else {
            this.dialogBuilder = dialogBuilder;
        }
    }

    public void setListener(IntPairListener listener) {
        // Replaces any earlier listener; null is accepted.
        this.listener = listener;
    }
}
