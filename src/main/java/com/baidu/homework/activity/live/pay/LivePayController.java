/*
 * Starts a payment for an order list through the channel the caller picks and passes the result
 * code to one PayStatusListener. pay() stores the listener and maps the caller's pay type to a
 * channel code. It then calls PaymentHelper for WeChat, Alipay, QQ wallet, coin balance or
 * UnionPay, or opens the parent-payment screen. Results come back through onPayResult, which is
 * registered as PaymentHelper's callback and reached through a handler that holds this controller
 * weakly. A throw while starting reports code 1. Declining the balance dialog reports code 2.
 */
package com.baidu.homework.activity.live.pay;

import android.app.Activity;
import android.os.Handler;

import com.baidu.homework.activity.fudao.purchase.PayParentsActivity;
import com.baidu.homework.common.pay.PayResultHandler;
import com.baidu.homework.common.pay.PayResultListener;
import com.baidu.homework.common.pay.PaySource;
import com.baidu.homework.common.pay.PaymentHelper;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.helper.device.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class LivePayController implements PayResultListener {


    public static ChangeQuickRedirect changeQuickRedirect;
    private PaymentHelper payManager;
    private Activity activity;
    private PayStatusListener payStatusListener;
    /**
     * One dialog helper per controller, used only for the balance-deduction confirmation.
     */
    private DialogUtils dialog = new DialogUtils();

    /**
     * Handed to every PaymentHelper call. Because it wraps a WeakReference, it does not keep this
     * controller alive.
     */
    private Handler handler;

    public LivePayController(Activity activity) {
        this.activity = activity;
        payManager = PaymentHelper.getInstance();
        // Makes this controller the PaymentHelper callback, so onPayResult receives the outcome.
        payManager.setCallback(this);
        handler = new PayResultHandler(new WeakReference<PayResultListener>(this));
    }

    public interface PayStatusListener {
        void payStatus(int retCode);
    }

    public void pay(int price, final String orderIdList, final int payType, PayStatusListener payStatusListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(price), orderIdList, new Integer(payType), payStatusListener}, this, changeQuickRedirect, false, 4282, new Class[]{Integer.TYPE, String.class, Integer.TYPE, PayStatusListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before dispatch so that a result arriving from any channel reaches this listener.
        // A later pay() call replaces it.
        setPayStatusListener(payStatusListener);
        try {
            // Example: payType 2 maps to 0, which is WeChat. An unlisted payType such as 7 also
            // maps to 0.
            int payMode = mapPayCode(payType);
            switch (payMode) {
                case 0: {
                    payManager.payWithWeChat(activity, handler, orderIdList, PaySource.PAY_SINGLE_ORDER);
                    break;
                }
                case 1: {
                    PaymentHelper.getInstance().payWithAlipay(activity, handler, orderIdList, PaySource.PAY_SINGLE_ORDER);
                    break;
                }
                case 2: {
                    PaymentHelper.getInstance().payWithQQWallet(activity, handler, orderIdList, PaySource.PAY_SINGLE_ORDER);
                    break;
                }
                case 3: {
                    // The parent-payment screen gets the price formatted by DeviceUtils and the
                    // order list. No result code is sent to the listener on this path.
                    activity.startActivity(PayParentsActivity.createIntent(
                            activity, DeviceUtils.formatVersion(price), orderIdList));
                    break;
                }
                case 9: {
                    // 余额抵扣
                    String content = "本次报名将扣除" + price + "";
                    // Nothing is charged until the user answers. Left cancels with code 2, and
                    // right starts the coin payment.
                    dialog.showDialog(activity, "", "", "", new DialogUtils.DialogButtonListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4284, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            onPayResult(2, payType);
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4285, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The coin payment reports through the same handler as the other
                            // channels.
                            PaymentHelper.getInstance().payWithCoin(activity, handler, orderIdList, PaySource.PAY_SINGLE_ORDER);
                        }
                    }, content, true, true, null);
                    break;
                }
                case 12: {
                    PaymentHelper.getInstance().payWithUnionPay(activity, handler, orderIdList, PaySource.PAY_SINGLE_ORDER, 1007);
                    break;
                }
            }
        } catch (Throwable throwable) {
            // Catches any Throwable raised while starting a payment, reports code 1 with the same
            // payType, and shows a toast.
            throwable.printStackTrace();
            onPayResult(1, payType);
            DialogUtils.showToast("");
        }
    }

    public void setPayStatusListener(PayStatusListener payStatusListener) {
        this.payStatusListener = payStatusListener;
    }

    @Override
    public void onPayResult(int retCode, int payId) {
        if (PatchProxy.proxy(new Object[]{new Integer(retCode), new Integer(payId)}, this, changeQuickRedirect, false, 4283, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The listener may be null if pay() was given null or was never called, so the result is
        // then dropped.
        if (payStatusListener != null) {
            payStatusListener.payStatus(retCode);
        }
    }

    // Maps the pay type passed in to the payment channel code handled in pay()
    private int mapPayCode(int payMode) {
        // Table: 1→1 Alipay, 2→0 WeChat, 3→2 QQ wallet, 4→3 parent payment, and 9 and 12 pass
        // through unchanged.
        switch (payMode) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 3;
            }
            case 9: {
                return 9;
            }
            case 12: {
                return 12;
            }
            // Any other value falls back to the WeChat channel code.
            default: {
                return 0;
            }
        }
    }
}
