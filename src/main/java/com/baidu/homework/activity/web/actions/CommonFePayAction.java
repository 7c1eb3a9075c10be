/*
 * Handles the hybrid page's commonFePay call by starting a payment and reporting its status back
 * to the page through the JS callback. onAction first builds a status callback. It then either
 * pays at once with the channel and payInfo sent by the page, or, when type is 1, asks the server
 * for an order or withholding contract through order and passes the response to doPay. doPay wires
 * a new PayCallbackHandler into the shared PayManager singleton and chooses the launch by channel
 * number. For Alipay withholding the contract code is kept in a field so onActivityResult can poll
 * it when request code 1008 returns.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.fudao.purchase.PayParentsActivity;
import com.baidu.homework.activity.web.PayCallbackHandler;
import com.baidu.homework.activity.web.PayDialogClickListener;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.PlatPayPureContract;
import com.baidu.homework.common.net.model.v1.PlatPayUnified;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import app.pay3.PayManager;
import app.pay3.PayResultHandler;
import app.pay3.PayType;
import ui.ToastUtil;
import com.baidu.homework.common.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * hybrid通过FE支付接口
 */
@FeAction(name = "commonFePay")
public class CommonFePayAction extends WebAction {
    /**
     * When a patch installs a redirect here, PatchProxy.proxy reports isSupported and each guarded
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ToastUtil mDialogUtil = new ToastUtil();
    /**
     * Set only by the ALI_WITHHOLDING order response and read later by onActivityResult to poll
     * that contract; it stays null until then.
     */
    String contractCode;
    /**
     * Assigned from the page input on the type 1 path; order receives the same value as a
     * parameter.
     */
    String payChannel;

    private static final String INPUT_PAY_PRICE = "payPrice";
    private static final String INPUT_PAY_INFO = "payInfo";
    private static final String INPUT_PAY_TYPE = "type";
    private static final String INPUT_PAY_CHANNEL = "payChannel";
    /**
     * Replaced on every doPay; this field keeps the handler strongly reachable, because
     * PayResultHandler holds it only through a WeakReference.
     */
    private PayCallbackHandler mCommonFePayHelper;
    /**
     * Rebuilt on every onAction and handed to each new PayCallbackHandler, so status reports go to
     * the latest page callback.
     */
    private PayCallbackHandler.PayStatusCallback payStateI;

    @Override
    public void onAction(Activity activity, JSONObject input, final HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this,
                changeQuickRedirect, false, 13811, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // optInt yields 0 when the key is missing, so any type other than 1, including an absent
        // one, takes the direct-pay path.
        int type = input.optInt(INPUT_PAY_TYPE);
        payStateI = new PayCallbackHandler.PayStatusCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void payStatus(int payStatus) {
                if (PatchProxy.proxy(new Object[]{new Integer(payStatus)}, this, changeQuickRedirect, false, 13816,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The page receives {"status": payStatus}; a JSONException is only logged, and
                    // the page then gets no report.
                    jsonObject.put("status", payStatus);
                    returnCallback.call(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        if (type != 1) {
            // Direct pay uses no server order id (-1) and no contract code; channel, payInfo and
            // price come straight from the page.
            doPay(activity, -1, "", input.optInt(INPUT_PAY_CHANNEL),
                    input.optString(INPUT_PAY_INFO), input.optInt(INPUT_PAY_PRICE), returnCallback);
        } else {
            String items = input.optString("items");
            payChannel = input.optString("payChannel");
            int totalFee = input.optInt("totalFee");
            String coupons = input.optString("coupons");
            int isGray = input.optInt("isGray");
            String extInfo = input.optString("extInfo");
            // Order-first path: the server builds the order or contract from items, coupons and
            // extInfo before any payment starts.
            order(activity, items, payChannel, totalFee, coupons, 0, extInfo, returnCallback);
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView mHybridWebView, int requestCode,
                                 int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, mHybridWebView, new Integer(requestCode),
                new Integer(resultCode), data}, this, changeQuickRedirect, false, 13815,
                new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, mHybridWebView, requestCode, resultCode, data);
        // Only request code 1008 starts contract polling; other results go only to the base class.
        if (requestCode == 1008) {
            PayManager payManager = PayManager.getInstance();
            String contractCode = this.contractCode;
            // Runs PayManager's contract-check steps inline under its own patch guard, with -1 as
            // order id and the contract code saved by the ALI_WITHHOLDING response.
            if (!PatchProxy.proxy(new Object[]{activity, new Long(-1L), contractCode}, payManager,
                    PayManager.changeQuickRedirect, false, 18778,
                    new Class[]{Activity.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
                ToastUtil dialogUtil = payManager.utils;
                if (dialogUtil != null) {
                    dialogUtil.showWaitingDialog(activity, "支付确认中...");
                }
                // Resetting pollCount before pollContract makes each return start a fresh round of
                // polling instead of continuing an earlier count.
                payManager.pollCount = 0;
                payManager.pollContract(activity, contractCode);
            }
        }
    }

    /**
     * Shows a waiting dialog, then picks the server call from substrings of payChannel:
     * withholding channels request a contract, and every other value requests a unified order.
     * Each success dismisses the dialog and calls doPay. Each failure dismisses it and toasts the
     * server error message. A null response leaves the dialog showing and calls nothing.
     */
    private void order(final Activity activity, String items, String payChannel,
                       int totalFee, String coupons, int isGray, String extInfo,
                       final HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, items, payChannel, new Integer(totalFee), coupons, new Integer(isGray), extInfo, returnCallback}, this, changeQuickRedirect, false, 13813, new Class[]{Activity.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mDialogUtil.showWaitingDialog(activity, "正在支付...");
        // contains, not equals, so any channel string holding the marker matches; HWEI is tested
        // first, so a string holding both markers takes this branch.
        if (payChannel.contains("HWEI_WITHHOLDING")) {
            NetRequest.request(activity,
                    PlatPayPureContract.Input.buildInput(items, payChannel, extInfo),
                    new NetRequest.ResponseListener<PlatPayPureContract>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onResponse(PlatPayPureContract response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13817, new Class[]{PlatPayPureContract.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response != null) {
                                mDialogUtil.dismissWaitingDialog();
                                // Passes channel 15 with the contract code but, unlike the Alipay
                                // branch, does not store that code in the contractCode field.
                                doPay(activity, -1, response.contractCode, 15, response.payParam, totalFee, returnCallback);
                            }
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException netException) {
                            if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 13819, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mDialogUtil.dismissWaitingDialog();
                            mDialogUtil.showToast(activity, 0, netException.getErrorCode().message);
                        }
                    });
        } else if (payChannel.contains("ALI_WITHHOLDING")) {
            NetRequest.request(activity, PlatPayPureContract.Input.buildInput(items, payChannel, extInfo),
                    new NetRequest.ResponseListener<PlatPayPureContract>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(PlatPayPureContract response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13820, new Class[]{PlatPayPureContract.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response != null) {
                                mDialogUtil.dismissWaitingDialog();
                                // Stored so onActivityResult can poll this contract after the
                                // signing flow returns.
                                contractCode = response.contractCode;
                                // Channel 16 makes doPay call signAlipay with the alipays URL
                                // built from payParam.
                                doPay(activity, -1, contractCode,
                                        16, handleAliUrl(response.payParam),
                                        totalFee, returnCallback);
                            }
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException netException) {
                            if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 13822, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mDialogUtil.dismissWaitingDialog();
                            mDialogUtil.showToast(activity, 0, netException.getErrorCode().message);
                        }
                    });
        } else {
            NetRequest.request(activity,
                    PlatPayUnified.Input.buildInput(items, payChannel, totalFee, coupons, isGray, extInfo),
                    new NetRequest.ResponseListener<PlatPayUnified>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onResponse(PlatPayUnified response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13823, new Class[]{PlatPayUnified.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (response != null) {
                                mDialogUtil.dismissWaitingDialog();
                                // The unified order supplies its own orderId and channelId, so
                                // here the channel comes from the server, not the page.
                                doPay(activity, response.orderId, "", response.channelId, response.payParam, totalFee, returnCallback);
                            }
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException netException) {
                            if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 13825, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            mDialogUtil.dismissWaitingDialog();
                            mDialogUtil.showToast(activity, 0, netException.getErrorCode().message);
                        }
                    });
        }
    }

    /**
     * Creates a new PayCallbackHandler for this payment, makes it PayManager's global callback and
     * attaches payStateI, then starts the payment for the given channel. Channels 0, 1, 2 and 12
     * go through PayManager calls, 3 opens PayParentsActivity, 9 asks for confirmation in a dialog
     * and 16 starts Alipay signing. Any other value returns without starting anything. Any
     * Throwable during the launch is reported as result 1 on the handler, followed by a failure
     * toast.
     */
    private void doPay(final Activity activity, final long orderId, final String contractCode, final int payChannel, final String payInfo, final int price, final HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Long(orderId), contractCode, new Integer(payChannel), payInfo, new Integer(price), returnCallback}, this, changeQuickRedirect, false, 13812, new Class[]{Activity.class, Long.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil dialogUtil = this.mDialogUtil;
        mCommonFePayHelper = new PayCallbackHandler();
        // PayResultHandler gets only a weak reference, so the strong reference in
        // mCommonFePayHelper is what keeps the handler alive while the payment is pending.
        PayResultHandler payResultHandler = new PayResultHandler(
                new WeakReference<>(mCommonFePayHelper));
        mCommonFePayHelper.payManager = payResultHandler;
        mCommonFePayHelper.activity = activity;
        PayManager payManager = PayManager.getInstance();
        // PayManager is a singleton, so this replaces the callback of any earlier payment, and a
        // later doPay redirects results to its own handler.
        payManager.callback = mCommonFePayHelper;
        PayCallbackHandler helper = mCommonFePayHelper;
        PayCallbackHandler.PayStatusCallback payStateI = this.payStateI;
        // The helper's setup step runs inline under its own patch guard; if a patch takes it,
        // doPay returns before any payment starts.
        if (PatchProxy.proxy(new Object[]{new Long(orderId), contractCode, new Integer(price), payInfo, new Integer(payChannel), payStateI}, helper,
                PayCallbackHandler.changeQuickRedirect, false, 13460,
                new Class[]{Long.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, PayCallbackHandler.PayStatusCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.callback = payStateI;
        try {
            switch (payChannel) {
                case 0:
                    payManager.payWeixin(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 1:
                    PayManager.getInstance().payAlipay(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 2:
                    PayManager.getInstance().payQq(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 3:
                    // The price is formatted by StringUtils.formatFee for the parents' payment
                    // screen.
                    activity.startActivity(PayParentsActivity.createIntent(activity, StringUtils.formatFee(price), payInfo));
                    break;
                case 9:
                    // Integer division: a price of 255 gives 本次将扣除25学币, and the remainder is
                    // dropped.
                    String message = "本次将扣除" + price / 10 + "学币";
                    // No payment call is made here; the dialog's PayDialogClickListener gets the
                    // helper, channel and payInfo to act on the user's choice.
                    dialogUtil.showDialog(activity, "交易提醒", "取消", "确定",
                            new PayDialogClickListener(helper, payChannel, payInfo), message, true, true, null,
                            null);
                    break;
                case 12:
                    PayManager.getInstance().payOneNetPass(activity, payResultHandler, payInfo, PayType.PAY_SINGLE_ORDER);
                    break;
                case 16:
                    // Signing uses only payInfo; the weakly referenced result handler is not
                    // passed.
                    PayManager.getInstance().signAlipay(activity, payInfo);
                    break;
                default:
                    return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Reports result code 1 for this channel to the helper before showing the toast.
            helper.onPayResult(1, payChannel);
            ToastUtil.showToast("支付失败");
        }
    }

    private String handleAliUrl(String ur) {
        // A patch may supply the return value itself.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ur}, this, changeQuickRedirect, false, 13814, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return "alipays://platformapi/startapp?appId=60000157" +
                    "&appClearTop=false&startMultApp=YES" +
                    "&sign_params=" + URLEncoder.encode(ur.substring(ur.indexOf("?") + 1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so in practice this catch and the null return
            // after it are not reached.
            e.printStackTrace();
        }
        return null;
    }
}
