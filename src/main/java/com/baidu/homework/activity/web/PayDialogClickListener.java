/*
 * Handles the two buttons of a payment dialog for one order. The left button reports status 2
 * through the owning PayCallbackHandler. The right button starts a new single-order payment for
 * the stored order ID, using that handler's activity and payManager.
 */
package com.baidu.homework.activity.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.pay3.PayManager;
import app.pay3.PayType;
import ui.ToastUtil;

/**
 * 支付对话框按钮监听器
 */
public final class PayDialogClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayCallbackHandler host; // 发起支付请求的PayCallbackHandler对象
    /**
     * Passed on only as the second argument of onPayResult, which PayCallbackHandler does not
     * read.
     */
    public final int resultCode; // 回调时传入的第二个参数
    public final String orderId; // 订单ID

    /**
     * PayDialogClickListener构造函数
     * @param host PayCallbackHandler对象，用于处理支付结果
     * @param resultCode 回调时传入的第二个参数
     * @param orderId 订单ID
     */
    public PayDialogClickListener(PayCallbackHandler host, int resultCode, String orderId) {
        this.host = host;
        this.resultCode = resultCode;
        this.orderId = orderId;
    }

    /**
     * 点击左侧按钮时的回调方法
     */
    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 以状态码2通知支付结果
        host.onPayResult(2, this.resultCode);
    }

    /**
     * 点击右侧按钮时的回调方法，重新发起单笔订单支付
     */
    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // host.activity and host.payManager are read at click time, so both must be set on the
        // handler before the user taps retry; the payment result then reaches the handler through
        // payManager.
        PayManager.getInstance().payZybcoin(host.activity, host.payManager, this.orderId, PayType.PAY_SINGLE_ORDER);
    }
}
