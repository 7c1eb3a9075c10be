/*
 * Dialog button handler that finishes the given paper detail activity when the right button is
 * pressed and does nothing for the left button.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ExitConfirmListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailActivity activity;

    public ExitConfirmListener(PaperDetailActivity context) {
        this.activity = context;
    }

    @Override
    public final void OnRightButtonClick() {
        // If the patch hook takes over the call, the activity is not finished here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.activity.finish();
    }

    @Override
    public final void OnLeftButtonClick() {
    }
}
