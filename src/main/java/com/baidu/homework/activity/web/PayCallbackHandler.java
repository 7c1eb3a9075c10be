/*
 * Receives payment results and passes the result code to an optional PayStatusCallback; the
 * payment method argument is dropped. payManager and activity are public fields that
 * PayDialogClickListener reads when it starts a repeat payment.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.pay3.PayResultCallback;
import app.pay3.PayResultHandler;

/**
 * 支付回调处理类
 * 该类用于处理支付结果并调用相应的回调函数
 */
public final class PayCallbackHandler implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayResultHandler payManager;

    public Activity activity;

    /**
     * 支付状态回调接口
     * 当支付状态发生变化时，会调用该接口的方法
     */
    public interface PayStatusCallback {
        /**
         * 支付状态发生变化的回调方法
         *
         * @param i 支付状态码
         */
        void payStatus(int i);
    }

    /**
     * 支付结果处理方法
     * @param payResult      支付结果类型
     * @param payMethod      附加参数（此处未使用）
     */
    @Override
    public final void onPayResult(int payResult, int payMethod) {
        // Both ints are boxed only so they can be passed to the patch proxy.
        Object[] objArr = {Integer.valueOf(payResult), Integer.valueOf(payMethod)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 13461, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 如果支付回调不为空，则调用payStatus方法，传入支付结果状态码
        if (callback != null) {
            // When callback is unset nothing happens, so a result that arrives before the callback
            // is assigned is not delivered.
            callback.payStatus(payResult);
        }
    }

    /**
     * 接收支付状态变化的回调
     */
    public PayStatusCallback callback;
}
