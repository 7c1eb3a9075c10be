/*
 * Sends a payment request to one of several payment routes, chosen by an integer method code, and
 * passes outcome codes back to a single status listener. The constructor registers this object as
 * the callback of the shared PaymentHelper. Most routes also hand PaymentHelper a PayResultHandler
 * that holds this object only weakly, and outcomes come back through onPayResult. onPayResult
 * forwards the result code to whichever listener the latest pay call installed. If starting a
 * route throws, the listener gets code 1 at once and a toast is shown.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.os.Handler;

import com.baidu.homework.activity.fudao.purchase.PayParentsActivity;
import com.baidu.homework.common.pay.PayResultHandler;
import com.baidu.homework.common.pay.PayResultListener;
import com.baidu.homework.common.pay.PaySource;
import com.baidu.homework.common.pay.PaymentHelper;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.helper.device.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * 支付逻辑代理
 */
public class PayActionHandler implements PayResultListener {
    /**
     * Used only by the coin route (code 9) to show a confirmation dialog before paying.
     */
    private DialogUtils dialog;
    private PaymentHelper paymentHelper;
    private Activity activity;
    private PayStatusListener listener;
    /**
     * The handler keeps only a WeakReference to this object, so queued result messages do not hold
     * it strongly.
     */
    private Handler handler = new PayResultHandler(new WeakReference<PayResultListener>(this));

    /**
     * Receives the raw result code. This class itself produces 1 when launching a route throws and
     * 2 when the coin dialog's left button is pressed; other codes come through onPayResult from
     * PaymentHelper.
     */
    public interface PayStatusListener {
        void payStatus(int status);
    }

    public PayActionHandler(Activity activity, DialogUtils dialog) {
        this.activity = activity;
        this.dialog = dialog;
        paymentHelper = PaymentHelper.getInstance();
        // Registering here means callbacks from the shared PaymentHelper reach this object even
        // for routes that are not given the handler.
        paymentHelper.setCallback(this);
    }

    /**
     * Method codes map to 1 Alipay, 0 WeChat, 12 UnionPay, 9 coin, 2 QQ Wallet, 14 JD Pay, 16
     * Alipay contract signing and 3 parents payment. Any other code does nothing and never calls
     * the listener. contractId is read only by code 14 and price only by codes 9 and 3.
     */
    public void pay(long contractId, String pid, int price, final String orderInfo, final int paymentMethod, PayStatusListener listener){
        // The listener is set before dispatch so a failure reported inside this call already
        // reaches it.
        setListener(listener);
        switch (paymentMethod) {
            case 1:
                try {
                    PaymentHelper.getInstance().payWithAlipay(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 0:
                try {
                    paymentHelper.payWithWeChat(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 12:
                try {
                    PaymentHelper.getInstance().payWithUnionPay(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER, 1007);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 9:
                try {
                    // Division binds before string concatenation, so a price of 1234 becomes the
                    // string "123" (integer division drops the remainder).
                    final String dollarStr = "" + price / 10 + "";

                    // The buttons run later on user clicks, outside this try. A throw from the
                    // right button's coin payment is therefore not turned into code 1.
                    dialog.showDialog(activity, "", "",
                            "", new DialogUtils.DialogButtonListener() {
                                @Override
                                public void OnLeftButtonClick() {
                                    // The left button reports code 2 without starting any payment.
                                    onPayResult(2, paymentMethod);
                                }

                                @Override
                                public void OnRightButtonClick() {
                                    PaymentHelper.getInstance().payWithCoin(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER);
                                }
                            }, dollarStr, true, true, null, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;

            case 2:
                try {
                    PaymentHelper.getInstance().payWithQQWallet(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 14:
                try {
                    // The contract ID goes onto the shared helper before the JD payment that
                    // follows is launched.
                    PaymentHelper.getInstance().setContractId(contractId);
                    PaymentHelper.getInstance().payWithJdPay(activity, handler, orderInfo, PaySource.PAY_SINGLE_ORDER);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 16:
                try {
                    // No handler is passed on this route, so only the PaymentHelper callback
                    // registered in the constructor can report its result.
                    PaymentHelper.getInstance().signAlipayContract(activity, orderInfo);
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
                break;
            case 3:
                try {
                    Activity activity0 = activity;
                    // Only a failure to start the parents activity is reported here; nothing in
                    // this route passes the handler on.
                    activity.startActivity(PayParentsActivity.createIntent(activity0, DeviceUtils.formatVersion(price), orderInfo));
                } catch (Throwable e) {
                    e.printStackTrace();
                    onPayResult(1, paymentMethod);
                    DialogUtils.showToast("");
                }
        }
    }

    /**
     * Each pay call overwrites this, so results are always delivered to the most recently supplied
     * listener.
     */
    public void setListener (PayStatusListener listener){
        this.listener = listener;
    }

    @Override
    public void onPayResult(int resultCode, int payMethod) {
        if (listener != null){
            listener.payStatus(resultCode);
        }
    }
}
