/*
 * Starts a payment for a live-course order from a web page and reports status back to it. onAction
 * reads the channel, the server-issued payInfo and the price. It wires a fresh PayAction to a
 * PayResultHandler and to the PayManager singleton's callback field, then attaches a status
 * callback that forwards each status to the page as {"status": n}. The page channel is mapped to
 * an internal route, and each route starts one payment path: a PayManager method, the
 * parent-payment screen or a study-coin confirmation dialog. Any throwable raised while starting
 * marks the payment failed through PayAction and shows a toast.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.fudao.purchase.PayParentsActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import java.lang.ref.WeakReference;

import app.pay.PayAction;
import app.pay.PayDialogListener;
import app.pay3.PayManager;
import app.pay3.PayResultHandler;
import app.pay3.PayType;
import display.DisplayUtils;
import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播中转后端借口，调起支付。
 */
@FeAction(name = "liveCommonFePayPay")
public class LiveCommonFePayAction extends WebAction {
    private static final String INPUT_PAY_CHANNEL = "payChannel";

    /**
     * 服务端传下发的支付信息数据
     */
    private static final String INPUT_PAY_INFO = "payInfo";

    private static final String INPUT_PAY_PRICE = "payPrice";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14035, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing numeric inputs read as 0, so a request without payChannel falls through to the
        // default route.
        final int payChannel = input.optInt(INPUT_PAY_CHANNEL);
        String payInfo = input.optString(INPUT_PAY_INFO);
        final int payPrice = input.optInt(INPUT_PAY_PRICE);
        PayAction payAction = new PayAction();
        ToastUtil toastUtil = new ToastUtil();
        // The handler refers to PayAction only weakly; the PayManager singleton's callback field,
        // set below, holds a strong reference to it.
        PayResultHandler payResultHandler = new PayResultHandler(new WeakReference<>(payAction));
        payAction.payRequest = payResultHandler;
        payAction.activity = activity;
        PayManager payManager = PayManager.getInstance();
        // The singleton keeps one callback, so each new payment replaces the PayAction of any
        // earlier one.
        payManager.callback = payAction;
        // Each status PayAction reports is wrapped as {"status": status} and sent to the page; a
        // JSONException drops that one reply.
        PayAction.PayStatusCallback payStatusCallback = new PayAction.PayStatusCallback() {
            @Override
            public void payStatus(int status) {
                if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 14036, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject output = new JSONObject();
                    output.put("status", status);
                    returnCallback.call(output);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // If PayAction's redirect takes these arguments, the method stops before the status
        // callback is attached and before any payment starts.
        if (PatchProxy.proxy(new Object[]{new Integer(payPrice), payInfo, new Integer(payChannel), payStatusCallback}, payAction, PayAction.changeQuickRedirect, false, 4093, new Class[]{Integer.TYPE, String.class, Integer.TYPE, PayAction.PayStatusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        payAction.statusCallback = payStatusCallback;
        // map the page's pay channel to the internal pay route
        int payRoute;
        // Worked cases: channel 3 gives route 2 and pays through payAlipay; channel 4 gives route
        // 3 and opens the parent-payment screen; an unlisted channel such as 7 gives route 0 and
        // pays through payQq.
        switch (payChannel) {
            case 1:
                payRoute = 1;
                break;
            case 3:
                payRoute = 2;
                break;
            case 4:
                payRoute = 3;
                break;
            case 9:
                payRoute = 9;
                break;
            case 12:
                payRoute = 12;
                break;
            default:
                payRoute = 0;
                break;
        }
        try {
            switch (payRoute) {
                case 0:
                    payManager.payQq(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 1:
                    PayManager.getInstance().payWeixin(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 2:
                    PayManager.getInstance().payAlipay(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 3:
                    // The integer price is turned into text with DisplayUtils.toDecimalString and
                    // passed with payInfo; no PayManager call is made on this route.
                    activity.startActivity(PayParentsActivity.createIntent(activity, DisplayUtils.toDecimalString(payPrice), payInfo));
                    break;
                case 9:
                    // Study-coin route: the user confirms a deduction of payPrice coins in a
                    // dialog, and PayDialogListener carries PayAction, the channel and payInfo on
                    // to the confirm step.
                    String message = "本次报名将扣除" + payPrice + "学币";
                    toastUtil.showDialog(activity, "交易提醒", "取消", "确定",
                            new PayDialogListener(payAction, payChannel, payInfo), message, true, true, null, null);
                    break;
                case 12:
                    PayManager.getInstance().payOneNetPass(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            payAction.onPayResult(1, payChannel);
            ToastUtil.showToast("支付失败");
        }
    }
}
