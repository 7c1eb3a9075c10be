/*
 * Closes a dialog from its close button: the DialogFactory given at construction is kept, and
 * onCloseClick calls its dismissDialog.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.dialog2.DialogFactory;
import ui.dialog.CloseListener;

/**
 * 对话框关闭按钮Listener
 */
public final class DialogCloseListener implements CloseListener {
    /**
     * This is a patch hook checked at the start of the method. When a patch handles the call, the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 对话框接口
     */
    private final DialogFactory dialog;

    public DialogCloseListener(DialogFactory dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 关闭对话框
        dialog.dismissDialog();
    }
}
