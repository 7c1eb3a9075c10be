/*
 * Handles a failed ask-type update request started by VipUpgradeHelper.loadAskType. It closes the
 * helper's waiting dialog and its current dialog, then shows the error code's message as a toast.
 */
package vip.ask.ui;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AskTypeErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public AskTypeErrorListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12866, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both dialogs are closed, so neither the spinner nor the upgrade prompt stays on screen
        // after the failure.
        this.helper.dialog.dismissWaitingDialog();
        this.helper.dialog.dismissDialog();
        ToastUtil.showToast(error.getErrorCode().message);
    }
}
