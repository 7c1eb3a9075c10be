/*
 * Starts in-app payments through WeChat, Alipay, QQ Wallet, a web checkout page, JD wallet and a
 * coin balance, and reports how each one ends. Each pay method stores the caller's Handler and
 * PaySource in shared fields. Asynchronous results are posted to that Handler as Messages whose
 * what names the channel: the Alipay thread, the coin request, and the WeChat and QQ replies
 * forwarded by onWeChatResp and onQQResp. Early failures and polled outcomes go to the
 * PayResultListener through notifyCallback. JD results arrive through onJdPayResult and are
 * confirmed by polling the server with the id from setContractId. Alipay contract signing polls
 * its own endpoint; both loops share retryCount and the waiting dialog.
 */
package com.baidu.homework.common.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.baidu.homework.activity.web.HybridParamsInfo;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import diagnostics.Logger2;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay;
import com.baidu.homework.common.net.model.v1.PlatPayPureContractPolling;
import com.baidu.homework.common.net.model.v1.PlatPayStatus;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.pay.PayChannelFlags;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single shared instance holds all state, so each new pay call overwrites the handler and source
 * of any payment that has not yet finished.
 */
public class PaymentHelper {
    /**
     * Handler from the most recent pay call. It receives Messages with what 0 (WeChat), 1
     * (Alipay), 2 (QQ) or 9 (coin). It is null until a pay method sets it, which onWeChatResp and
     * onQQResp check before posting.
     */
    private Handler handler = null;
    /**
     * Target of notifyCallback. While it is null, every listener report is dropped.
     */
    private PayResultListener callback;

    /**
     * Created by the first getInstance call and reused after that.
     */
    private static PaymentHelper instance = null;
    /**
     * Shared by both polling loops: pollPayStatus counts down from 2, while handlePollingStatus
     * counts up from 0.
     */
    private int retryCount;//轮询次数
    /**
     * One dialog object reused by every flow. Flows show it before network work and dismiss it
     * when they reach an outcome.
     */
    private DialogUtils loadingDialog = new DialogUtils();

    /**
     * Id that pollPayStatus sends with every status request. If setContractId was never called, it
     * keeps the default value 0.
     */
    private long contractId;

    /**
     * Source of the current payment. Its code becomes arg1 of every posted Message, so it must be
     * non-null whenever handler is set.
     */
    PaySource listener = null;

    Logger2 logger = Logger2.forTag("" + PaymentHelper.class.getSimpleName());

    private PaymentHelper() {
    }

    /**
     * Lazy creation: after the first call, every call returns the same object, so fields left by
     * earlier payments carry over.
     */
    public static PaymentHelper getInstance() {
        if (instance == null) {
            instance = new PaymentHelper();
        }
        return instance;
    }

    /**
     * 设置支付回调
     */
    public void setCallback(PayResultListener callback) {
        // Replaces any earlier listener, so only the latest one receives results.
        this.callback = callback;
    }

	/*************************************微信支付*************************************/

    /**
     * 微信支付
     */
    public void payWithWeChat(Activity activity, Handler handler, String finalorder, PaySource source) {
        // Saved so that onWeChatResp, called later with the SDK's reply, can forward that reply as
        // a what=0 Message.
        this.handler = handler;
        this.listener = source;
        logger.info("微信支付开始");

        PayChannelFlags.setFlag(false);//设置拉起微信标记位

        //埋点,支付开始
        StatsManager.logParamsEvent("AT_PAY_CLICK", new String[]{"type", "0", "source", source.getLabel()});

        IWXAPI api;
        try {
            // Creating or registering the API may throw. Any Throwable ends the payment with a
            // toast and a stats event, and the listener is not notified.
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp("");//微信注册appID
        } catch (Throwable e) {
            e.printStackTrace();

            //微信注册失败 --> 提示用户
            DialogUtils.showToast("");

            //埋点，支付管理器异常退出
            StatsManager.logParamsEvent("AT_PAY_NO_PARAM",
                    new String[]{"type", "0", "source", source.getLabel()});
            return;
        }

        // A missing WeChat app is reported as result 3 on channel 0, a result code used only here.
        if (!api.isWXAppInstalled()) {
            //无微信应用
            StatsManager.logParamsEvent("AT_PAY_WX_NOT_INSTALL", new String[]{"source", source.getLabel()});
            DialogUtils.showToast(activity, "", false);
            notifyCallback(3, 0);
            return;
        }

        // finalorder must be a JSON object with the string fields appid, partnerid, prepayid,
        // package, noncestr, timestamp and sign, each copied into the matching PayReq field.
        if (finalorder != null && !finalorder.equals("")) {
            PayReq req = new PayReq();

            try {
                JSONObject order = new JSONObject(finalorder);
                logger.info("" + finalorder);

                req.appId = order.getString("appid");//appid
                req.partnerId = order.getString("partnerid");//商户号
                req.prepayId = order.getString("prepayid");//预支付id
                req.packageValue = order.getString("package");//拓展字段
                req.nonceStr = order.getString("noncestr");//随机字符串
                req.timeStamp = order.getString("timestamp");//时间戳
                req.sign = order.getString("sign");//签名

            } catch (JSONException e) {
                logger.info("");
                e.printStackTrace();
            }

            //开始调用微信支付
            api.sendReq(req);
        } else {
            //有微信应用，但订单信息为空
            DialogUtils.showToast(activity, "", false);
            //埋点
            StatsManager.logParamsEvent("AT_PAY_NO_PARAM", new String[]{"type", "0", "source", source.getLabel()});
        }
    }

    /**
     * Single path for listener reports. The first argument is the result as callers use it: 0
     * success, 1 failure, 2 cancel, 3 WeChat missing. The second is the channel: 0 WeChat, 1
     * Alipay, 2 QQ, 14 JD, 16 Alipay contract.
     */
    private void notifyCallback(int successCode, int type) {
        if (callback != null) {
            callback.onPayResult(successCode, type);
        }
    }

	/*************************************支付宝支付*************************************/

    /**
     * 支付宝支付
     */
    public void payWithAlipay(final Activity activity, final Handler handler, final String payInfo, final PaySource source) {
        this.handler = handler;
        this.listener = source;

        logger.info("支付宝支付开始");

        PayChannelFlags.setFlag(false);//设置取消支付标记位

        //埋点,支付宝开始支付
        StatsManager.logParamsEvent("AT_PAY_CLICK", new String[]{"type", "1", "source", source.getLabel()});

        if (payInfo != null && !payInfo.equals("")) {
            // PayTask.pay blocks until the Alipay flow ends, so it runs on a separate thread. Its
            // raw result string goes back to the caller's Handler as what=1, with the source code
            // in arg1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        logger.info("" + payInfo);
                        String result = new PayTask(activity).pay(payInfo, true);

                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = source.getCode();
                        message.obj = result;
                        handler.sendMessage(message);
                    } catch (Throwable e) {
                        // An exception from the SDK becomes a failure report on channel 1. The
                        // toast and the report happen only when both loadingDialog and activity
                        // are non-null, but the stats event is logged either way.
                        if (loadingDialog != null && activity != null) {
                            DialogUtils.showToast(activity, "", false);
                            notifyCallback(1, 1);
                        }
                        //埋点
                        StatsManager.logParamsEvent("AT_PAY_OTHER_ERROR",
                                new String[]{"source", source.getLabel(), "detail", e.getMessage() + ""});
                        e.printStackTrace();
                    }
                }
            };

            // A new thread is started on every call, and nothing here keeps a reference to it.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // An empty payInfo fails at once, without starting a thread.
            DialogUtils.showToast(activity, "", false);
            notifyCallback(1, 1);

            //埋点
            StatsManager.logParamsEvent("AT_PAY_NO_PARAM",
                    new String[]{"type", "1", "source", source.getLabel()});
        }
    }

	/*************************************QQ钱包支付*************************************/

    /**
     * QQ钱包支付
     */
    public void payWithQQWallet(Activity activity, Handler handler, String finalorder, PaySource source) {
        this.handler = handler;
        this.listener = source;
        logger.info("QQ钱包支付开始");

        PayChannelFlags.setFlag(false);//设置拉起QQ标记位

        //埋点,QQ钱包支付
        StatsManager.logParamsEvent("AT_PAY_CLICK", new String[]{"type", "2", "source", source.getLabel()});
        IOpenApi api = OpenApiFactory.getInstance(activity, "");

        // Both a missing QQ app and one without the pay API log the same event and report failure
        // on channel 2.
        if (!api.isMobileQQInstalled()) {
            //手机尚未安装手机QQ
            StatsManager.logParamsEvent("AT_PAY_QQ_NOT_INSTALL", new String[]{"source", source.getLabel()});
            DialogUtils.showToast(activity, "", false);
            notifyCallback(1, 2);
        } else {
            if (!api.isMobileQQSupportApi("pay")) {
                //手机手机QQ版本太低
                StatsManager.logParamsEvent("AT_PAY_QQ_NOT_INSTALL", new String[]{"source", source.getLabel()});
                DialogUtils.showToast(activity, "", false);
                notifyCallback(1, 2);
            } else {
                if (finalorder != null && !finalorder.equals("")) {
                    PayApi qApi = new PayApi();

                    try {
                        // getString and getLong throw JSONException when tokenId, nonce, timeStamp
                        // (a number) or bargainorId is missing. The optString calls fall back to
                        // empty strings instead.
                        JSONObject order = new JSONObject(finalorder);
                        logger.info("" + finalorder);
                        qApi.appId = "";
                        qApi.serialNumber = "1";
                        qApi.callbackScheme = "qwalletYOUR_QQ_APP_ID";
                        qApi.tokenId = order.getString("tokenId");
                        qApi.pubAcc = order.optString("", "");
                        qApi.pubAccHint = order.optString("", "");
                        qApi.nonce = order.getString("nonce");
                        qApi.timeStamp = order.getLong("timeStamp");
                        qApi.bargainorId = order.getString("bargainorId");
                        qApi.sig = order.getString("");
                        qApi.sigType = order.getString("");
                    } catch (JSONException e) {
                        logger.info("");
                        e.printStackTrace();
                        notifyCallback(1, 2);
                    }

                    // checkParams is the SDK's own validation. Only a request that passes it is
                    // executed; otherwise a failure is reported on channel 2.
                    if (qApi.checkParams()) {
                        //开始调用QQ钱包支付
                        api.execApi(qApi);
                    } else {
                        //参数有误
                        logger.info("");
                        notifyCallback(1, 2);
                    }
                } else {
                    //有QQ钱包,但参数为空
                    DialogUtils.showToast(activity, "", false);
                    notifyCallback(1, 2);
                    //埋点
                    StatsManager.logParamsEvent("AT_PAY_NO_PARAM", new String[]{"type", "2", "source", source.getLabel()});
                }
            }
        }
    }

	/*************************************一网通支付*************************************/

    /**
     * 一网通支付
     */
    public void payWithUnionPay(Activity activity, Handler handler, String finalorder, PaySource source, int REQUEST_CODE_UNIONPAY) {
        // Does nothing, not even a listener report, when activity is null or finalorder is empty.
        // finalorder is a JSON object holding uri and params.
        if (activity != null && !TextUtils.isEmpty(finalorder)) {
            this.handler = handler;
            this.listener = source;
            logger.info("一网通支付开始");

			/* Json数据 { uri:'', params:'' } */
            try {
                JSONObject json = new JSONObject(finalorder);

                String uri = "";
                String params = "";

                // Absent keys leave the empty defaults. An empty uri means no page opens and
                // nothing is reported.
                if (json.has("uri")) {
                    uri = json.optString("uri");
                }
                if (json.has("params")) {
                    params = json.optString("params");
                }

			/* 跳转到一网通支付页面 */
                if (!TextUtils.isEmpty(uri)) {
                    // Opens the checkout page in the app's web activity, sending params to uri.
                    // The result returns to the activity's onActivityResult under the caller's
                    // REQUEST_CODE_UNIONPAY.
                    BaseCacheHybridActivity.IntentBuilder request = new BaseCacheHybridActivity.IntentBuilder(
                            activity, ZybWebActivity.class);
                    HybridParamsInfo hybridParamsInfo = new HybridParamsInfo();
                    hybridParamsInfo.inputUrl = uri;
                    hybridParamsInfo.postParam = params;
                    hybridParamsInfo.postFunction = 1;
                    request.setHybridParams(hybridParamsInfo);
                    activity.startActivityForResult(request.build(), REQUEST_CODE_UNIONPAY);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 钱包支付
     */
    public void payWithJdPay(Activity context, Handler completeHandler, String payDetailJsonStr, PaySource paySourceTag) {
        handler = completeHandler;
        listener = paySourceTag;
        logger.info("");
        PayChannelFlags.setFlag(false);//设置京东钱包标记位
        // Empty input reports failure on channel 14 before any SDK work begins.
        if (TextUtils.isEmpty(payDetailJsonStr)) {
            logger.info("支付失败,参数为空");
            DialogUtils.showToast(context, "", false);
            notifyCallback(1, 14);
            return;
        }

        try {
			/* Json数据 { merchant:'', orderId:'', signData:'', extraInfo:'' } */
            logger.info(""+payDetailJsonStr);
            // optString turns missing keys into empty strings, which are passed to
            // JDPayAuthor.author unchanged. Malformed JSON reports failure on channel 14 instead.
            JSONObject json = new JSONObject(payDetailJsonStr);
            String orderId = json.optString("orderId");      //支付订单号
            String merchant = json.optString("merchant");    //商户号(所有的接口参数中请求参数)
            String signData = json.optString("signData");    //签名(想要获得的商户签名原文)
            String extraInfo = json.optString("extraInfo");  //京东钱包拓展信息

            //启动京东钱包收银台
            JDPayAuthor jdPayAuthor = new JDPayAuthor();
            //参数：支付对象（Activity） 订单号（String） 商户号（String） 用户登录账号（String） 签名（String） 京东钱包拓展参数（String）
            jdPayAuthor.author(context, orderId, merchant, "", signData, extraInfo);

            logger.info("开始发起支付");
        } catch (JSONException e) {
            logger.info("" + Log.getStackTraceString(e) + " ]");
            e.printStackTrace();
            notifyCallback(1, 14);
        }
    }


    /**
     * 京东支付返回结果处理：onActivityResult
     */
    public void onJdPayResult(Activity activity, int requestCode, Intent data) {
        // Only request code 1024 is handled as a JD wallet result, so the activity can pass every
        // result here and other codes are ignored.
        if (requestCode == 1024) {
			/* 钱包结果处理 */
            if (data == null) {
                notifyCallback(1, 14);
                logger.info("接收到京东支付结果为空...");
                return;
            }

            logger.info("");
            String payResult = data.getStringExtra("jdpay_Result");

            // An empty jdpay_Result returns silently, whereas a null Intent reports failure on
            // channel 14.
            if (TextUtils.isEmpty(payResult)) {
                logger.info("接收到京东支付结果, jdpay_Result为空...");
                return;
            }
            handleJdPayResult(activity, payResult);
        }
    }

    /**
     * 钱包支付
     */
    public void handleJdPayResult(Activity activity, String json) {
        try {
            JSONObject jsonResult = new JSONObject(json);
            // A missing payStatus becomes an empty string. Like any unrecognised value, it falls
            // through to the success branch. JDP_PAY_NOTHING reports nothing. A success from the
            // SDK is not reported directly: finishPay first confirms it with the server.
            String status = jsonResult.has("payStatus") ? jsonResult.optString("payStatus") : "";

            if (status.equals("JDP_PAY_CANCEL")) {
                //交易取消
                notifyCallback(2, 14);
            } else if (status.equals("JDP_PAY_NOTHING")) {
                //状态未知
            } else if (status.equals("JDP_PAY_FAIL")) {
                //交易失败
                notifyCallback(1, 14);
            } else {
                //支付成功
                finishPay(activity, 0, 14);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets retryCount to 2, which allows up to three status requests in total. The from value
     * becomes pollPayStatus's payType, so the 0 passed by handleJdPayResult reports a confirmed
     * order as success. The f value is only forwarded as sequence.
     */
    private void finishPay(Activity context, int from, int f) {
        retryCount = 2;
        if (loadingDialog != null) {
            loadingDialog.showWaitingDialog(context, "", false);
        }

        pollPayStatus(context, from, f);
    }

    /**
     * 学币支付
     */
    public void payWithCoin(Activity activity, Handler handler, String finalorder, PaySource source) {
        this.handler = handler;
        this.listener = source;

        //埋点,学币开始支付
        StatsManager.logParamsEvent("AT_PAY_CLICK", new String[]{"type", "9", "source", source.getLabel()});

        // This dialog is dismissed in both listeners below, whichever one runs.
        loadingDialog.showWaitingDialog(activity, "");

        // finalorder is passed to the request builder without being parsed here.
        PayApiZybcoinpay.Input input = PayApiZybcoinpay.Input.buildInput(finalorder);
        NetRequest.request(activity, input,
                new NetRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleCoinResponse((PayApiZybcoinpay) response);
                    }

                    public void handleCoinResponse(PayApiZybcoinpay response) {
                        loadingDialog.dismissWaitingDialog();

                        logger.debug("学币支付成功");
                        Message message = Message.obtain();
                        message.what = 9;
                        message.arg1 = listener.getCode();
                        message.obj = true;
                        // handler and listener are read when the response arrives, not when the
                        // request starts. A pay call made in between therefore receives this
                        // what=9 Message. obj is true on success and false in the error listener.
                        PaymentHelper.this.handler.sendMessage(message);
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        loadingDialog.dismissWaitingDialog();
                        logger.debug("学币支付失败");

                        Message message = Message.obtain();
                        message.what = 9;
                        message.arg1 = listener.getCode();
                        message.obj = false;
                        PaymentHelper.this.handler.sendMessage(message);
                    }
                });
    }

    /**
     * 支付宝签约
     */
    public void signAlipayContract(Activity activity, String orderInfo) {
        PayChannelFlags.setFlag(false);//设置支付宝签约标记位
        logger.info("支付宝签约开始");
        // orderInfo is treated as a URI for ACTION_VIEW. resolveActivity returns null when no
        // installed app can open it.
        Uri mUri = Uri.parse(orderInfo);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        ComponentName cn = mIntent.resolveActivity(activity.getPackageManager());
        // With no app to open the URI, the user sees only a toast and the listener is not told.
        if (cn == null || cn.equals("")) {
            //没有安装支付宝应用
            DialogUtils.showToast(activity, "", false);
        } else {
            if (orderInfo != null && !orderInfo.equals("")) {
                // The signing app's result returns to the activity under request code 1008.
                activity.startActivityForResult(mIntent, 1008);
            } else {
                //有支付宝应用，但订单信息为空
                DialogUtils.showToast(activity, "", false);
                notifyCallback(1, 16);
            }
        }
    }

    //开启轮询
    public void startContractPolling(final Activity activity, final long contractId, final String memberId) {
        if (loadingDialog != null)
            loadingDialog.showWaitingDialog(activity, "", false);
        // Resets retryCount to 0 for counting up. This also resets any JD confirmation still
        // counting down, since both loops share the field.
        retryCount = 0;
        pollContractStatus(activity, contractId, memberId);
    }

    private void pollContractStatus(final Activity activity, final long contractId, final String memberId) {
        // The request is built from memberId alone. contractId is only carried along to later
        // rounds.
        PlatPayPureContractPolling.Input input = PlatPayPureContractPolling.Input.buildInput(memberId);
        NetRequest.request(BaseApplication.getApplication(), input,
                new NetRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handlePollingResponse((PlatPayPureContractPolling) response);
                    }

                    public void handlePollingResponse(PlatPayPureContractPolling response) {
                        handlePollingStatus(activity, response.contractStatus, contractId, memberId);
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException error) {
                        // A network error ends polling: showContractError closes the dialog and
                        // shows the error code's message, with no listener report.
                        showContractError(activity, error);
                    }
                }
        );
    }

    private void showContractError(Activity activity, NetException error) {
        if (loadingDialog != null) {
            loadingDialog.dismissWaitingDialog();
        }
        DialogUtils.showToast(activity, error.getErrorCode().message, false);
    }

    private void handlePollingStatus(final Activity activity, int pollingFlag, final long contractId, final String memberId) {
        // A flag of 0 or 1 means signing is still pending. retryCount++ < 3 passes for counts 0, 1
        // and 2, so up to three follow-up requests are made 2 seconds apart, four in all. The next
        // pending answer stops polling.
        if (pollingFlag == 1 || pollingFlag == 0) {
            //签约中...开启轮询
            if (retryCount++ < 3) {
                // A new Handler is created each round. The delayed poll runs on the Looper of the
                // thread that created this Handler.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pollContractStatus(activity, contractId, memberId);
                    }
                }, 2000L);
            } else {
                //轮询超时
                if (loadingDialog != null) {
                    // Once the retries run out, the dialog closes and the outcome goes to the
                    // listener on channel 16.
                    loadingDialog.dismissWaitingDialog();
                }
                if (pollingFlag == 2) {
                    notifyCallback(0, 16);
                    DialogUtils.showToast(activity, "", false);
                } else {
                    notifyCallback(1, 16);
                    DialogUtils.showToast(activity, "", false);
                }
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissWaitingDialog();
            }
            // Flag 2 means signed and is reported as result 0. Any other value outside 0 and 1 is
            // reported as failure.
            if (pollingFlag == 2) {
                //签约成功
                notifyCallback(0, 16);
                DialogUtils.showToast(activity, "", false);
            } else {
                //签约失败
                notifyCallback(1, 16);
                DialogUtils.showToast(activity, "", false);
            }
        }
    }

    /**
     * Queries the payment status for the contractId field. sequence is only forwarded to the next
     * round.
     */
    void pollPayStatus(final Activity context, final int payType, final int sequence) {
        PlatPayStatus.Input input = PlatPayStatus.Input.buildInput(contractId);
        NetRequest.request(context, input,
                new NetRequest.ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleStatusResponse((PlatPayStatus) response);
                    }

                    public void handleStatusResponse(PlatPayStatus response) {
                        // A nonzero payStatus ends polling and reports on channel 14, with payType
                        // choosing the result: 0 success, 2 cancel, anything else failure.
                        if (response.payStatus != 0) {
                            if (payType == 0) {
                                notifyCallback(0, 14);
                            } else if (payType == 2) {
                                notifyCallback(2, 14);
                            } else {
                                notifyCallback(1, 14);
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismissWaitingDialog();
                            }
                        } else {
                            // Post-decrement: starting from finishPay's 2, the checks see 2 and
                            // then 1 and retry, each after 1 second. A third pending answer sees 0
                            // and gives up, leaving retryCount at -1.
                            if (retryCount-- > 0) {
                                new android.os.Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // 如果当前订单号的轮询次数还未达到规定数量
                                        pollPayStatus(context, payType, sequence);
                                    }
                                }, 1000L);
                            } else {
                                // Giving up closes the dialog and shows a toast for payType 0, 1
                                // or 2, but makes no listener report.
                                if (loadingDialog != null) {
                                    loadingDialog.dismissWaitingDialog();
                                }
                                if (payType == 0) {
                                    DialogUtils.showToast(context, "", false);
                                } else if (payType == 2) {
                                    DialogUtils.showToast(context, "", false);
                                } else if (payType == 1) {
                                    DialogUtils.showToast(context, "", false);
                                }
                            }
                        }
                    }
                },
                new NetRequest.ErrorListener() {

                    // A failed request is not retried and produces no listener report.
                    @Override
                    public void onErrorResponse(NetException error) {
                    }

                });
    }

    /**
     * 微信回调处理
     */
    public void onWeChatResp(BaseResp resp) {
        logger.info("");
        // Has no effect until a pay method has set handler. Otherwise the WeChat response is
        // posted as what=0, tagged with the current source's code.
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = listener.getCode();
        message.obj = resp;
        handler.sendMessage(message);
    }

    /**
     * QQ钱包回调处理
     */
    public void onQQResp(BaseResponse resp) {
        logger.info("");
        // Same forwarding as onWeChatResp, but the QQ response is posted as what=2.
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = listener.getCode();
        message.obj = resp;
        handler.sendMessage(message);
    }

    /**
     * Must be called before a JD result is handled, because every pollPayStatus request reads this
     * field.
     */
    public void setContractId(long contractId) {
        this.contractId = contractId;
    }
}
