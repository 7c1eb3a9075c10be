/*
 * The right button of a two-button dialog logs event VIP_N4_5_2 with the tid and XM values given
 * at construction, then dismisses the dialog through the DialogFactory; the left button does
 * nothing.
 */
package vip.ask.ui;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class StatLogClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogFactory dialogFactory;
    public final String tid;
    public final String xmValue;

    public StatLogClickListener(String tid, String xmValue, DialogFactory dialogFactory) {
        this.tid = tid;
        this.xmValue = xmValue;
        this.dialogFactory = dialogFactory;
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnLeftButtonClick() {
    }

    @Override // ui.ToastUtil.DialogButtonListener
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logging runs before dismissal, and the values are the constructor's, not read at click
        // time.
        StatisticsLogger.logEvent("VIP_N4_5_2", "tid", this.tid, "XM", this.xmValue);
        this.dialogFactory.dismissDialog();
    }
}
