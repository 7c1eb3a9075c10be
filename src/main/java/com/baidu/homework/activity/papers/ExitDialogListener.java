/*
 * Button callback for the exit-practice confirmation dialog. The right button finishes the
 * activity, and the practice is left without saving. The left button has an empty body, so the
 * user stays on the page.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

// 退出练习确认弹窗的按钮回调
public final class ExitDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public ExitDialogListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.finish();
    }

    @Override
    public final void OnLeftButtonClick() {
    }
}
