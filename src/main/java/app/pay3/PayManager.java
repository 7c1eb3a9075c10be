/*
 * Starts payments through WeChat, Alipay, QQ Wallet, a bank web page and an in-app coin balance,
 * and also starts Alipay contract signing and contract polling, all from one shared instance. Each
 * public method first asks the patch proxy whether to skip its own body. The pay methods store the
 * caller's handler and pay type in shared fields, check the payload string, and then do one of
 * three things: hand a parsed request to a third-party SDK, start a worker thread or network
 * request, or open an activity for result. Many failure paths show a toast and report a (payway,
 * code) pair to the registered callback.
 */
package app.pay3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.homework.activity.web.HybridWebParams;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay;
import com.baidu.homework.common.net.model.v1.Vippayui_pay_contractpolling;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.syronix.page.activity.BaseCacheHybridActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;
import diagnostics.Logger2;
import pay.PaySdk;
import ui.ToastUtil;

public final class PayManager {

    /**
     * Patch redirect consulted by each proxied method; when the proxy reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag resolves to "paylog.PayManager"; progress messages here are logged at error level too.
     */
    public final Logger2 logger = Logger2.forTag("paylog." + PayManager.class.getSimpleName());

    public static PayManager instance;

    /**
     * Lazily creates the shared instance on the first call, unless the patch proxy supplies one.
     */
    public static PayManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18769, new Class[0], PayManager.class);
        if (proxy.isSupported) {
            return (PayManager) proxy.result;
        }
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Handler from the most recent pay call; each new call overwrites it, so only the latest
     * payment's handler is kept.
     */
    public Handler handler = null;
    /**
     * Pay type from the most recent pay call, overwritten the same way as handler.
     */
    public PayType payType = null;
    /**
     * Used only to show the waiting dialog during coin payment.
     */
    public final ToastUtil utils = new ToastUtil();
    public int code;
    /** Contract polls made for the current signing; reset to 0 before its first poll. */
    public int pollCount;
    /**
     * Receives the (payway, code) pairs from notifyCallback; while null, those reports are
     * dropped.
     */
    public PayResultCallback callback;

    /**
     * Sends one contract-polling request for the order. The success listener is given this
     * manager, the activity and the order, while the error listener gets only the manager and the
     * activity.
     */
    public final void pollContract(Activity activity, String order) {
        if (!PatchProxy.proxy(new Object[]{activity, new Long(-1L), order}, this, changeQuickRedirect, false, 18779, new Class[]{Activity.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            NetRequest.request(BaseApplication.getApplication(), Vippayui_pay_contractpolling.Input.buildInput(order), new ContractPollingListener(this, activity, order), new ContractErrorListener(this, activity));
        }
    }

    /**
     * Calls the callback only when one is set and the patch proxy did not handle the call. Pairs
     * sent in this class: a missing WeChat app sends (3, 0), an empty Alipay payload sends (1, 1),
     * each QQ failure sends (1, 2), and an empty signing payload sends (1, 16).
     */
    public final void notifyCallback(int payway, int code) {
        if (!PatchProxy.proxy(new Object[]{new Integer(payway), new Integer(code)}, this, changeQuickRedirect, false, 18771, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && callback != null) {
            callback.onPayResult(payway, code);
        }
    }

    /**
     * Expects responsestring to be a JSON object with the string fields appid, partnerid,
     * prepayid, package, noncestr, timestamp and sign. Any missing field throws JSONException,
     * which ends with a toast and an event but no callback.
     */
    public final void payWeixin(Activity activity, PayResultHandler handler2, String responsestring, PayType type) {
        if (!PatchProxy.proxy(new Object[]{activity, handler2, responsestring, type}, this, changeQuickRedirect, false, 18770, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            handler = handler2;
            payType = type;
            logger.error("微信支付开始");
            // Clears the SDK-wide paying flag before the attempt; the Alipay, QQ and signing paths
            // do the same.
            PaySdk.paying = false;
            // Event type "0" marks WeChat; the other methods use "1" for Alipay, "2" for QQ and
            // "9" for coin.
            StatisticsLogger.logEvent("AT_PAY_CLICK", "type", "0", "source", type.getLabel());
            IWXAPI api;
            try {
                // Catching Throwable turns any SDK creation or registration error into a toast and
                // a no-param event instead of a crash; no callback fires on this path.
                api = WXAPIFactory.createWXAPI(activity, null);
                api.registerApp("YOUR_WECHAT_APP_ID");
            } catch (Throwable th) {
                th.printStackTrace();
                ToastUtil.showToast("支付失败");
                StatisticsLogger.logEvent("AT_PAY_NO_PARAM", "type", "0", "source", type.getLabel());
                return;
            }
            // The installed check comes first, so a missing app is reported even when the payload
            // is also empty.
            if (!api.isWXAppInstalled()) {
                StatisticsLogger.logEvent("AT_PAY_WX_NOT_INSTALL", "source", type.getLabel());
                ToastUtil.showToast(activity, 0, "微信还没安装呢，请先安装微信哟");
                notifyCallback(3, 0);
            } else if (responsestring == null || responsestring.equals("")) {
                ToastUtil.showToast(activity, 0, "支付失败");
                StatisticsLogger.logEvent("AT_PAY_NO_PARAM", "type", "0", "source", type.getLabel());
            } else {
                PayReq request = new PayReq();
                try {
                    JSONObject json = new JSONObject(responsestring);
                    logger.error("微信json参数：" + responsestring);
                    request.appId = json.getString("appid");
                    request.partnerId = json.getString("partnerid");
                    request.prepayId = json.getString("prepayid");
                    request.packageValue = json.getString("package");
                    request.nonceStr = json.getString("noncestr");
                    request.timeStamp = json.getString("timestamp");
                    request.sign = json.getString("sign");
                } catch (JSONException e) {
                    logger.error("微信支付参数，Json解析错误");
                    e.printStackTrace();
                    ToastUtil.showToast(activity, 0, "支付失败");
                    StatisticsLogger.logEvent("AT_PAY_NO_PARAM", "type", "0", "source", type.getLabel());
                    return;
                }
                // Reached only after all seven fields have parsed; sendReq hands the request to
                // the WeChat app.
                api.sendReq(request);
            }
        }
    }

    /**
     * An empty payload reports (1, 1) and returns. Otherwise the payload, activity, type and
     * handler go to AlipayRunnable on a new thread, so this method returns before the payment
     * finishes.
     */
    public final void payAlipay(Activity activity, PayResultHandler handler2, String responsestring, PayType type) {
        if (!PatchProxy.proxy(new Object[]{activity, handler2, responsestring, type}, this, changeQuickRedirect, false, 18772, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            handler = handler2;
            payType = type;
            logger.error("支付宝支付开始");
            PaySdk.paying = false;
            StatisticsLogger.logEvent("AT_PAY_CLICK", "type", "1", "source", type.getLabel());
            if (responsestring == null || responsestring.equals("")) {
                ToastUtil.showToast(activity, 0, "支付失败");
                notifyCallback(1, 1);
                StatisticsLogger.logEvent("AT_PAY_NO_PARAM", "type", "1", "source", type.getLabel());
                return;
            }
            new Thread(new AlipayRunnable(this, responsestring, activity, type, handler2)).start();
        }
    }

    /**
     * Does nothing, not even store the handler and type, when activity is null or responseString
     * is empty. For example, {"uri":"u","params":"a=1"} opens the web activity posting "a=1" to u
     * with request code 1007.
     */
    public final void payOneNetPass(Activity activity, PayResultHandler handler2, String responseString, PayType type) {
        if (!PatchProxy.proxy(new Object[]{activity, handler2, responseString, type, new Integer(1007)}, this, changeQuickRedirect, false, 18774, new Class[]{Activity.class, Handler.class, String.class, PayType.class, Integer.TYPE}, Void.TYPE).isSupported
                && activity != null && !TextUtils.isEmpty(responseString)) {
            handler = handler2;
            payType = type;
            logger.error("一网通支付开始");
            try {
                JSONObject json = new JSONObject(responseString);
                // The has() checks make absent keys yield empty strings; an empty uri means no
                // page is opened and nothing is reported.
                String uri = json.has("uri") ? json.optString("uri") : "";
                String params = json.has("params") ? json.optString("params") : "";
                if (!TextUtils.isEmpty(uri)) {
                    // Open the payment page in the web activity, posting the params to the uri
                    BaseCacheHybridActivity.IntentBuilder builder = new BaseCacheHybridActivity.IntentBuilder(activity, ZybWebActivity.class);
                    HybridWebParams webParams = new HybridWebParams();
                    webParams.inputUrl = uri;
                    webParams.postParam = params;
                    webParams.postFunction = 1;
                    builder.setHybridParams(webParams);
                    activity.startActivityForResult(builder.build(), 1007);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks in order that QQ is installed, that it supports the pay API, and that the payload is
     * non-empty. The app id, serial number "1" and callback scheme are fixed, and the payload
     * supplies the rest. Each failure, including a parse error or failed checkParams, reports (1,
     * 2).
     */
    public final void payQq(Activity activity, PayResultHandler handler2, String responseString, PayType type) {
        if (!PatchProxy.proxy(new Object[]{activity, handler2, responseString, type}, this, changeQuickRedirect, false, 18773, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            PayApi api = null;
            handler = handler2;
            payType = type;
            logger.error("QQ钱包支付开始");
            PaySdk.paying = false;
            StatisticsLogger.logEvent("AT_PAY_CLICK", "type", "2", "source", type.getLabel());
            IOpenApi openApi = OpenApiFactory.getInstance(activity, "YOUR_QQ_APP_ID");
            if (!openApi.isMobileQQInstalled()) {
                StatisticsLogger.logEvent("AT_PAY_QQ_NOT_INSTALL", "source", type.getLabel());
                ToastUtil.showToast(activity, 0, "你还没有安装QQ喔");
                notifyCallback(1, 2);
            } else if (!openApi.isMobileQQSupportApi("pay")) {
                StatisticsLogger.logEvent("AT_PAY_QQ_NOT_INSTALL", "source", type.getLabel());
                ToastUtil.showToast(activity, 0, "手机QQ版本不支持");
                notifyCallback(1, 2);
            } else {
                // Here api stays null, so the null check below returns without a second callback.
                if (responseString == null || responseString.equals("")) {
                    ToastUtil.showToast(activity, 0, "支付失败");
                    notifyCallback(1, 2);
                    StatisticsLogger.logEvent("AT_PAY_NO_PARAM", "type", "2", "source", type.getLabel());
                } else {
                    api = new PayApi();
                    try {
                        JSONObject json = new JSONObject(responseString);
                        logger.error("QQ json参数：" + responseString);
                        api.appId = "YOUR_QQ_APP_ID";
                        api.serialNumber = "1";
                        api.callbackScheme = "qwalletYOUR_QQ_APP_ID";
                        api.tokenId = json.getString("tokenId");
                        // pubAcc and pubAccHint are optional and default to empty; the other
                        // payload fields are required.
                        api.pubAcc = json.optString("pubAcc", "");
                        api.pubAccHint = json.optString("pubAccHint", "");
                        api.nonce = json.getString("nonce");
                        // timeStamp must parse as a long, not a string.
                        api.timeStamp = json.getLong("timeStamp");
                        api.bargainorId = json.getString("bargainorId");
                        api.sig = json.getString("sig");
                        api.sigType = json.getString("sigType");
                    } catch (JSONException e) {
                        logger.error("QQ支付参数，Json解析错误");
                        e.printStackTrace();
                        notifyCallback(1, 2);
                        return;
                    }
                }
                if (api == null) {
                    return;
                }
                // checkParams validates the filled request locally before execApi hands it to QQ.
                if (api.checkParams()) {
                    openApi.execApi(api);
                    return;
                }
                logger.error("QQ支付参数，校验失败");
                notifyCallback(1, 2);
            }
        }
    }

    /**
     * Pays through the app's own server rather than an external SDK. It shows a waiting dialog,
     * then sends payresult as the coin-pay request input to listeners that each receive this
     * manager. There is no empty-payload check on this path.
     */
    public final void payZybcoin(Activity activity, PayResultHandler handler2, String payresult, PayType type) {
        if (!PatchProxy.proxy(new Object[]{activity, handler2, payresult, type}, this, changeQuickRedirect, false, 18776, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            handler = handler2;
            payType = type;

            StatisticsLogger.logEvent("AT_PAY_CLICK", "type", "9", "source", type.getLabel());
            utils.showWaitingDialog(activity, "正在支付...");
            NetRequest.request(activity, PayApiZybcoinpay.Input.buildInput(payresult), new CoinPaySuccessListener(this), new CoinPayErrorListener(this));
        }
    }

    /**
     * Treats the payload as a URI and opens it with a VIEW intent under request code 1008. It does
     * not store a handler or pay type.
     */
    public final void signAlipay(Activity activity, String responsestring) {
        if (!PatchProxy.proxy(new Object[]{activity, responsestring}, this, changeQuickRedirect, false, 18777, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            PaySdk.paying = false;
            logger.error("支付宝签约开始");
            if (responsestring == null || responsestring.equals("")) {
                ToastUtil.showToast(activity, 0, "支付失败");
                notifyCallback(1, 16);
                return;
            }
            Uri uri = Uri.parse(responsestring);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // resolveActivity returns null when no installed app can handle the URI; that case
            // shows the install-Alipay toast and reports nothing.
            ComponentName contactComponent = intent.resolveActivity(activity.getPackageManager());
            if (contactComponent == null || contactComponent.equals("")) {
                ToastUtil.showToast(activity, 0, "请先安装支付宝");
                return;
            }
            activity.startActivityForResult(intent, 1008);
        }
    }
}
