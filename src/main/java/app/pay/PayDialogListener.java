/*
 * Handles the two buttons of a payment dialog for one order. The left button reports code 2
 * through the PayAction, and PayAction passes only that 2 on to its status callback, so the stored
 * status does not reach it. The right button starts a Zybcoin payment for the order, using the
 * activity and request held by the PayAction.
 */
package app.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.pay3.PayManager;
import app.pay3.PayType;
import ui.ToastUtil;

public final class PayDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayAction payAction;
    /**
     * Passed as the second code to onPayResult, which PayAction does not pass on.
     */
    public final int status;
    public final String orderId;

    public PayDialogListener(PayAction payAction, int status, String orderId) {
        this.payAction = payAction;
        this.status = status;
        this.orderId = orderId;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.payAction.onPayResult(2, this.status);
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The payAction's activity and payRequest must already be set before this button is
        // clicked; they are read here at click time.
        PayManager.getInstance().payZybcoin(this.payAction.activity, this.payAction.payRequest, this.orderId, PayType.PAY_SINGLE_ORDER);
    }
}
