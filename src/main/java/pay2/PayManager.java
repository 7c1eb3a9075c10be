/*
 * Starts payments and payment-agreement signing through Alipay, WeChat and QQ Wallet from one
 * shared manager instance. Every method first offers its call to Robust's PatchProxy and runs its
 * own body only when no patch handles it. Each start method records the caller's handler and
 * source, rejects empty parameters, parses the channel's parameter string, checks that the target
 * app is installed, then hands the request to that app or SDK. Failures go through notifyResult to
 * payCallback with a status and a numeric channel code, and are also logged to LogConfig2. The
 * WeChat and QQ paths copy the app id from the incoming parameters into PayConfig's static fields
 * before creating the SDK client, so the most recent call's id is the one in effect.
 */
package pay2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import diagnostics.Logger2;
import pay.PayProcessor;
import payutil.LifecycleHelper;
import paylog.LogConfig2;
import paylog.PayLogger;

public final class PayManager {

    /**
     * Created lazily by getInstance; callers are expected to use that method rather than the
     * public constructor.
     */
    public static PayManager instance = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Logger2 logger;

    /**
     * Receives every result passed to notifyResult; while it is null, results are dropped without
     * any other signal.
     */
    public PayProcessor payCallback;

    public PayManager() {

        // The tag ends up as "acme_pay PayManager", so all output from this class can be filtered
        // by that prefix.
        this.logger = Logger2.forTag("acme_pay " + PayManager.class.getSimpleName());
        logger.error("PayInstance init");

    }

    public static PayManager getInstance() {
        // A patch that supports this method supplies the instance itself; the lazy creation below
        // runs only when no patch takes the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40745, new Class[0], PayManager.class);
        if (result.isSupported) {
            return (PayManager) result.result;
        } else {
            if (instance == null) {
                synchronized(PayManager.class) {
                    // Checked again under the class lock so a thread that waited on the lock
                    // reuses the instance the first thread created instead of building a second
                    // one.
                    if (instance == null) {
                        instance = new PayManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Both fields are overwritten at the start of each start method, so they describe only the
     * most recent request.
     */
    public Handler handler = null;
    public PayType request = null;

    /**
     * Extracts out_trade_no from a URL-encoded Alipay parameter string; for example
     * "a=1&biz_content={"out_trade_no":"T1"}" yields "T1", and input without a biz_content part
     * yields "".
     */
    public static String parseOutTradeNo(String signResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signResult}, null, changeQuickRedirect, true, 40757, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String outTradeNo = "";
            try {
                // The whole string is decoded once before splitting, so '&' separators and the
                // JSON in biz_content must be readable after a single decode.
                signResult = URLDecoder.decode(signResult, "UTF-8");
                String[] params = signResult.split("&");
                int count = params.length;

                for(int i = 0; i < count; ++i) {
                    String param = params[i];
                    // If several parts contain "biz_content", each is parsed in turn and the last
                    // one that parses wins.
                    if (param.contains("biz_content")) {
                        param = param.replace("biz_content=", "");
                        JSONObject bizContent = new JSONObject(param);
                        outTradeNo = bizContent.getString("out_trade_no");
                    }
                }
            } catch (Exception ex) {
                // Any decode or JSON failure is only logged; the method then returns "" or the
                // value from an earlier matching part.
                PayLogger.printError(ex);
            }

            return outTradeNo;
        }
    }

    /**
     * Every failure path in the start methods reports here with the channel code it uses in
     * logging: 1223 for Alipay signing, 1121 for WeChat signing, and 1, 2 and 3 for Alipay, WeChat
     * and QQ payments.
     */
    public final void notifyResult(PayStatus status, int type) {
        if (!PatchProxy.proxy(new Object[]{status, type}, this, changeQuickRedirect, false, 40752, new Class[]{PayStatus.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.payCallback != null) {
                this.payCallback.onResult(status, type);
            }

        }
    }





    /**
     * Opens Alipay's agreement-signing page by launching a deep link in the activity, reporting
     * failure when the parameters are empty, cannot be re-encoded, or no app can open the link.
     */
    public final void startAlipaySign(@NonNull Activity activity, @NonNull PayResultHandler callback, @NonNull String signParams, @NonNull PayType source) {
        if (!PatchProxy.proxy(new Object[]{activity, callback, signParams, source, new Byte((byte)0)}, this, changeQuickRedirect, false, 40751, new Class[]{Activity.class, Handler.class, String.class, PayType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.handler = callback;
            this.request = source;
            this.logger.error("支付宝签约开始");
            PayLogger.debug("支付宝签约 json参数：" + signParams);
            // Empty input stops here, so the deep-link wrapping below always works on a non-empty
            // string.
            if (TextUtils.isEmpty(signParams)) {
                PayLogger.info("签约失败,参数为空");
                LogConfig2.logEvent("AT_PAY_NO_PARAM", "type", "1223", "source", source.getText());
                LogConfig2.logPayError(1223, -6002, source.getText(), "error_param");
                this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1223);
            } else {
                // Bare sign parameters are wrapped into an Alipay deep link, using the part after '?'
                if (!signParams.startsWith("alipays://platformapi/startapp")) {
                    try {
                        // When there is no '?', indexOf returns -1 and the +1 makes the whole
                        // string the parameter; for "x?a=1" the kept part is "a=1".
                        String paramKey = signParams.substring(signParams.indexOf(63) + 1);
                        signParams = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + URLEncoder.encode(paramKey, "UTF-8");
                        PayLogger.debug("支付宝签约, 参数：" + signParams);
                    } catch (Exception ex) {
                        PayLogger.info("签约参数处理失败 e [ " + Log.getStackTraceString(ex) + " ] ");
                        this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1223);
                        return;
                    }
                }

                // resolveActivity returns null when no installed app handles the alipays scheme,
                // which is read as Alipay not being installed.
                Uri alipayUri = Uri.parse(signParams);
                Intent it = new Intent("android.intent.action.VIEW", alipayUri);
                ComponentName component = it.resolveActivity(activity.getPackageManager());
                if (component != null && !"".equals(component)) {
                    // The trade number is taken from the final deep link, whose sign_params value
                    // parseOutTradeNo decodes back to the original parameters.
                    LogConfig2.logPaySuccess(1223, source.getText(), parseOutTradeNo(signParams));
                    (new StartActivityTask(activity, it)).run();
                } else {
                    PayLogger.info("签约失败,没有安装支付宝");
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_INSTALL, 1223);
                    LogConfig2.logPayError(1223, -6003, source.getText(), "not_install");
                }
            }
        }
    }







    /**
     * Starts a WeChat agreement signing by sending an open-business-webview request built from the
     * appid and pre_entrustweb_id in the JSON parameters.
     */
    public final void startWechatSign(@NonNull Activity activity, @NonNull PayResultHandler callback, @NonNull String signParams, @NonNull PayType source) {
        if (!PatchProxy.proxy(new Object[]{activity, callback, signParams, source}, this, changeQuickRedirect, false, 40747, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            this.handler = callback;
            this.request = source;
            this.logger.error("微信签约开始");
            PayLogger.debug("微信签约 json参数：" + signParams);
            if (TextUtils.isEmpty(signParams)) {
                PayLogger.info("签约失败,参数为空");
                LogConfig2.logPayError(1121, -6001, source.getText(), "empty_param");
                this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1121);
            } else {
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();

                try {
                    // getString throws when either key is missing, and the catch below turns that
                    // into a parameter failure.
                    JSONObject json = new JSONObject(signParams);
                    req.businessType = 12;
                    HashMap<String, String> params = new HashMap<>();
                    String appId = json.getString("appid");
                    params.put("appid", appId);
                    params.put("pre_entrustweb_id", json.getString("pre_entrustweb_id"));
                    req.queryInfo = params;
                    // The parsed appid replaces PayConfig.wxAppId so that registerApp below, and
                    // any later WeChat call that reads that field, uses it.
                    PayConfig.wxAppId = appId;
                    LogConfig2.logPaySuccess(1121, source.getText(), "");
                } catch (Exception ex) {
                    PayLogger.info("微信签约参数，Json解析错误 e [ " + android.util.Log.getStackTraceString(ex) + " ]");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1121);
                    LogConfig2.logPayError(1121, -6002, source.getText(), "error_param");
                    return;
                }

                IWXAPI api;
                try {
                    // The client is created without an app id and registered separately; any
                    // Throwable from the SDK here is reported as a parameter failure rather than
                    // crashing the caller.
                    api = WXAPIFactory.createWXAPI(activity, (String)null);
                    api.registerApp(PayConfig.wxAppId);
                } catch (Throwable ex) {
                    PayLogger.info("签约失败,注册失败 e [ " + android.util.Log.getStackTraceString(ex) + " ]");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1121);
                    LogConfig2.logPayError(1121, -6002, source.getText(), "error_param_register_error");
                    return;
                }

                if (!api.isWXAppInstalled()) {
                    LogConfig2.logPayError(1121, -6003, source.getText(), "not_install");
                    PayLogger.info("签约失败,没有安装微信");
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_INSTALL, 1121);
                    return;
                }

                // Re-register the activity lifecycle listener before handing over to WeChat
                if (!PatchProxy.proxy(new Object[0], (Object)null, LifecycleHelper.changeQuickRedirect, true, 40779, new Class[0], Void.TYPE).isSupported) {
                    // Unregistering first keeps the listener registered once even when signing is
                    // started several times.
                    AppContext.application.unregisterActivityLifecycleCallbacks(LifecycleHelper.instance);
                    AppContext.application.registerActivityLifecycleCallbacks(LifecycleHelper.instance);
                }

                // A false return from sendReq is reported as the WeChat app not supporting the
                // API.
                if (!api.sendReq(req)) {
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_SUPPORT_API, 1121);
                    LogConfig2.logPayError(1121, -8002, source.getText(), "error_param");
                }

                PayLogger.info("开始发起微信签约");
            }
        }
    }








    /**
     * Validates the Alipay payment string and runs AlipayTask on a new thread, so this method
     * returns before any payment result exists.
     */
    public final void startAlipayPay(@NonNull Activity activity, @NonNull PayResultHandler callback, @NonNull String payParams, @NonNull PayType source) {
        if (!PatchProxy.proxy(new Object[]{activity, callback, payParams, source}, this, changeQuickRedirect, false, 40748, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            this.handler = callback;
            this.request = source;
            this.logger.error("支付宝支付开始");
            PayLogger.debug("支付宝支付参数："  + payParams);
            // The click event is logged before the empty check, so attempts with missing
            // parameters are counted too.
            LogConfig2.logEvent("AT_PAY_CLICK", "type", "1", "source", source.getText());
            if (TextUtils.isEmpty(payParams)) {
                PayLogger.info("支付失败,参数为空");
                LogConfig2.logEvent("AT_PAY_NO_PARAM", "type", "1", "source", source.getText());
                LogConfig2.logPayError(1, -6001, source.getText(), "empty_param");
                this.notifyResult(PayStatus.PAY_FAIL_PARAM, 1);
            } else {
                // The task receives the callback and source directly, not through the handler and
                // request fields.
                Runnable task = new AlipayTask(this, activity, payParams, source, callback);
                PayLogger.info(activity.getString(2131821991));
                (new Thread(task)).start();
            }
        }
    }






    /**
     * Builds a WeChat PayReq from seven required JSON fields and sends it through a freshly
     * registered WeChat API client.
     */
    public final void startWechatPay(@NonNull Activity activity, @NonNull PayResultHandler callback, @NonNull String payParams, @NonNull PayType source) {
        if (!PatchProxy.proxy(new Object[]{activity, callback, payParams, source}, this, changeQuickRedirect, false, 40746, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            this.handler = callback;
            this.request = source;
            this.logger.error("微信支付开始");
            PayLogger.debug("微信支付 json参数：" + payParams);
            LogConfig2.logEvent("AT_PAY_CLICK", "type", "2", "source", source.getText());
            if (TextUtils.isEmpty(payParams)) {
                LogConfig2.logEvent("AT_PAY_NO_PARAM", "type", "2", "source", source.getText());
                LogConfig2.logPayError(2, -6001, source.getText(), "empty_param");
                PayLogger.info("支付失败,参数错误");
                this.notifyResult(PayStatus.PAY_FAIL_PARAM, 2);
            } else {
                PayReq request = new PayReq();

                try {
                    // Only JSONException is caught, which covers both malformed JSON and any
                    // missing required key.
                    JSONObject json = new JSONObject(payParams);
                    request.appId = json.getString("appid");
                    request.partnerId = json.getString("partnerid");
                    request.prepayId = json.getString("prepayid");
                    request.packageValue = json.getString("package");
                    request.nonceStr = json.getString("noncestr");
                    request.timeStamp = json.getString("timestamp");
                    request.sign = json.getString("sign");
                    // The app id from the payment parameters becomes the registered app id for
                    // this and later WeChat calls.
                    PayConfig.wxAppId = request.appId;
                    LogConfig2.logPaySuccess(2, source.getText(), request.prepayId);
                } catch (JSONException ex) {
                    PayLogger.info("微信支付参数，Json解析错误 e [ " + android.util.Log.getStackTraceString(ex) + " ]");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 2);
                    LogConfig2.logPayError(2, -6002, source.getText(), "error_param");
                    return;
                }

                IWXAPI api;
                try {
                    // Registration failures of any kind are reported as a parameter failure with
                    // code 2.
                    api = WXAPIFactory.createWXAPI(activity, (String)null);
                    api.registerApp(PayConfig.wxAppId);
                } catch (Throwable ex) {
                    PayLogger.info("注册失败 e [ " + android.util.Log.getStackTraceString(ex) + " ]");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 2);
                    LogConfig2.logPayError(2, -6002, source.getText(), "error_param_register_error");
                    return;
                }

                if (!api.isWXAppInstalled()) {
                    LogConfig2.logEvent("AT_PAY_WX_NOT_INSTALL", "source", source.getText());
                    LogConfig2.logPayError(2, -6003, source.getText(), "not_install");
                    PayLogger.info("支付失败,没有安装微信");
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_INSTALL, 2);
                    return;
                }

                // The request is handed to the WeChat app here; the payment outcome itself is not
                // returned by this method.
                if (!api.sendReq(request)) {
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_SUPPORT_API, 2);
                    LogConfig2.logPayError(2, -8002, source.getText(), "error_param");
                }

                PayLogger.info(activity.getString(2131821991));
            }
        }

    }



    /**
     * Builds a QQ Wallet PayApi from JSON parameters, stores the app id and its callback scheme in
     * PayConfig, then checks QQ's install state, API support and the parameters before executing.
     */
    public final void startQqPay(@NonNull Activity activity, @NonNull PayResultHandler callback, @NonNull String payParams, @NonNull PayType source) {
        if (!PatchProxy.proxy(new Object[]{activity, callback, payParams, source}, this, changeQuickRedirect, false, 40749, new Class[]{Activity.class, Handler.class, String.class, PayType.class}, Void.TYPE).isSupported) {
            this.handler = callback;
            this.request = source;
            this.logger.error("QQ钱包支付开始");
            PayLogger.debug("QQ支付 json参数：" + payParams);
            LogConfig2.logEvent("AT_PAY_CLICK", "type", "3", "source", source.getText());
            if (TextUtils.isEmpty(payParams)) {
                PayLogger.info("支付失败,参数为空");
                this.notifyResult(PayStatus.PAY_FAIL_PARAM, 3);
                LogConfig2.logEvent("AT_PAY_NO_PARAM", "type", "3", "source", source.getText());
                LogConfig2.logPayError(3, -6001, source.getText(), "empty_param");
            } else {
                PayApi api = new PayApi();

                try {
                    JSONObject json = new JSONObject(payParams);
                    api.appId = json.getString("appId");
                    // The serial number is always "1" for every request built here.
                    api.serialNumber = "1";
                    // This reads the scheme already in PayConfig, which is only updated from this
                    // request's app id further down.
                    api.callbackScheme = PayConfig.qqCallbackScheme;
                    api.tokenId = json.getString("tokenId");
                    // pubAcc and pubAccHint are optional and default to empty strings; every other
                    // field is required and throws when absent.
                    api.pubAcc = json.optString("pubAcc", "");
                    api.pubAccHint = json.optString("pubAccHint", "");
                    api.nonce = json.getString("nonce");
                    // timeStamp must be a number or a numeric string, since getLong rejects
                    // anything else with a JSONException.
                    api.timeStamp = json.getLong("timeStamp");
                    api.bargainorId = json.getString("bargainorId");
                    api.sig = json.getString("sig");
                    api.sigType = json.getString("sigType");
                    String appId = api.appId;
                    // The QQ wallet callback scheme is derived from the app id
                    if (!PatchProxy.proxy(new Object[]{appId}, null, PayConfig.changeQuickRedirect, true, 40763, new Class[]{String.class}, Void.TYPE).isSupported) {
                        // For app id "123" the scheme becomes "qwallet123".
                        PayConfig.qqAppId = appId;
                        PayConfig.qqCallbackScheme = "qwallet" + appId;
                    }
                    LogConfig2.logPaySuccess(3, source.getText(), api.tokenId);
                } catch (JSONException ex) {
                    PayLogger.info("QQ支付参数，Json解析错误");
                    LogConfig2.logPayError(3, -6002, source.getText(), "error_param");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 3);
                    return;
                }

                // The client is created with the app id just stored from the parameters.
                IOpenApi openApi = OpenApiFactory.getInstance(activity, PayConfig.qqAppId);
                if (!openApi.isMobileQQInstalled()) {
                    PayLogger.info("支付失败,没有安装qq");
                    LogConfig2.logEvent("AT_PAY_QQ_NOT_INSTALL", "source", source.getText());
                    LogConfig2.logPayError(3, -6003, source.getText(), "not_install");
                    this.notifyResult(PayStatus.PAY_FAIL_CLIENT_NO_INSTALL, 3);
                } else if (!openApi.isMobileQQSupportApi("pay")) {
                    PayLogger.info("支付失败,qq版本太低");
                    LogConfig2.logEvent("AT_PAY_QQ_NOT_INSTALL", "source", source.getText());
                    LogConfig2.logPayError(3, -8001, source.getText(), "version_not_support");
                    this.notifyResult(PayStatus.PAY_FAIL_LOW_VERSION, 3);
                } else if (api.checkParams()) {
                    openApi.execApi(api);
                    PayLogger.info(activity.getString(2131821991));
                } else {
                    PayLogger.info("QQ支付参数，校验失败");
                    this.notifyResult(PayStatus.PAY_FAIL_PARAM, 3);
                }
            }
        }

    }
}
