/*
 * Turns asynchronous payment results, posted as Messages, into one PayStatus and hands it to the
 * PayCallback held in the public callback field. msg.what picks the channel (1 Alipay string
 * result, 2 WeChat BaseResp, 3 QQ wallet BaseResponse, 1121 and 1223 signing results), msg.arg1 is
 * resolved to a PayType through PayType.fromPos, and msg.obj carries the channel's raw result. The
 * whole method and each channel branch first ask PatchProxy whether a replacement is supported; if
 * one is, its result is used instead of the built-in code. After classification the status is
 * logged through LogConfig2 and passed to onResult together with msg.what.
 */
package pay2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import com.baidu.homework.common.pay.support.AlipayResult;
import paylog.LogConfig2;
import paylog.PayLogger;

import org.json.JSONObject;


public final class PayResultHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before a message is handled; it is read once at the top of handleMessage,
     * and if it is null the message is dropped with only an error log.
     */
    public PayCallback callback;
    /**
     * Used only when Alipay returns a resultStatus of "8000", where its debug method is called
     * before the status is set.
     */
    public diagnostics.Logger2 toastListener;

    // Always throws; instances are created through the int constructor.
    public PayResultHandler() {
        throw null;
    }

    /**
     * The int argument is ignored. The implicit super() is Handler(), which binds to the calling
     * thread's Looper, so build this on a thread that has one and then set callback and
     * toastListener.
     */
    public PayResultHandler(int i) {
    }

    @Override
    public final void handleMessage(Message msg) {
        PayCallback payCallback = this.callback;
        // When PatchProxy reports this call as supported, the whole body is skipped and no
        // callback is made.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40764, new Class[]{Message.class}, Void.TYPE).isSupported) {
            if (payCallback == null) {
                PayLogger.error("payCallBack是空");
                return;
            }
            // An arg1 that matches no PayType pos falls back to PAY_DEFAULT, so type is never null
            // here.
            PayType type = PayType.fromPos(msg.arg1);
            // PAY_FAIL is the default outcome: any msg.what not listed below, and any branch that
            // sets nothing, reaches the callback as a failure.
            PayStatus status = PayStatus.PAY_FAIL;
            switch (msg.what) {
                case 1:
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 40766, new Class[]{Message.class, PayType.class}, PayStatus.class);
                    if (result.isSupported) {
                        status = (PayStatus) result.result;
                        break;
                    } else {
                        AlipayResult payResult = new AlipayResult();
                        // msg.obj is expected to be the Alipay result String made of
                        // semicolon-separated items; any other type makes this cast throw
                        // ClassCastException.
                        String str = (String) msg.obj;
                        if (!TextUtils.isEmpty(str)) {
                            // Each item is matched only by its leading key name, and the whole
                            // item is passed to parseField with that key.
                            for (String item : str.split(";")) {
                                if (item.startsWith("resultStatus")) {
                                    payResult.resultStatus = payResult.parseField(item, "resultStatus");
                                }
                                if (item.startsWith("result")) {
                                    payResult.result = payResult.parseField(item, "result");
                                }
                                if (item.startsWith("memo")) {
                                    payResult.memo = payResult.parseField(item, "memo");
                                }
                            }
                        }
                        String resultStatus = payResult.resultStatus;
                        PayLogger.debug("支付宝支付结果  [ result: " + resultStatus + ", str:" + payResult.toString() + " ] ");
                        // resultStatus is compared as a string, so a missing or null status falls
                        // through to the final else branch.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            status = PayStatus.PAY_SUCCESS;
                            PayLogger.error("支付宝支付成功");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            this.toastListener.debug("支付宝支付8000，小概率事件");
                            PayLogger.error("支付宝支付结果确认中");
                            status = PayStatus.PAY_SUCCESS;
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            PayLogger.error("支付宝支付取消");
                            status = PayStatus.PAY_CANCEL;
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            PayLogger.error("支付宝支付网络出错");
                            LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", type.getText(), "detail", "支付宝网络连接出错");
                            status = PayStatus.PAY_FAIL_NET;
                            try {
                                // resultStatus is known to equal "6002" here, so the error is
                                // recorded with channel 1 and code 6002.
                                LogConfig2.logPayError(1, Integer.parseInt(resultStatus), type.getText(), "支付宝网络连接出错");
                            } catch (Exception ex) {
                                PayLogger.error(ex);
                            }
                        } else {
                            PayLogger.error("支付宝支付失败");
                            status = PayStatus.PAY_FAIL;
                            LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", type.getText(), "detail", "支付宝:错误内容:" + payResult.toString());
                            // If resultStatus is null or not numeric, parseInt throws, the
                            // exception is logged, and the "4000" check below is skipped, leaving
                            // PAY_FAIL.
                            try {
                                LogConfig2.logPayError(1, Integer.parseInt(resultStatus), type.getText(), payResult.toString());
                                // For "4000", result is parsed as JSON; only when
                                // alipay_trade_app_pay_response has code 40006 does the status
                                // become PAY_ZFB_PUNISHED. Any other code, or a JSON parse error
                                // caught below, keeps PAY_FAIL.
                                if (TextUtils.equals(resultStatus, "4000")) {
                                    String str2 = payResult.result;
                                    if (!TextUtils.isEmpty(str2)) {
                                        JSONObject jsonObject = new JSONObject(str2).optJSONObject("alipay_trade_app_pay_response");
                                        if (jsonObject != null && jsonObject.optInt("code", -1) == 40006) {
                                            status = PayStatus.PAY_ZFB_PUNISHED;
                                            // setText changes the shared enum constant, so later
                                            // getText calls on PAY_ZFB_PUNISHED return this
                                            // sub_code, or an empty string if the field is absent.
                                            status.setText(jsonObject.optString("sub_code", ""));
                                            // This break leaves the outer switch directly,
                                            // skipping the break after the else chain.
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ex2) {
                                PayLogger.error(ex2);
                            }
                        }
                        break;
                    }
                case 2:
                    PatchProxyResult result2 = PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 40765, new Class[]{Message.class, PayType.class}, PayStatus.class);
                    if (result2.isSupported) {
                        status = (PayStatus) result2.result;
                        break;
                    } else {
                        // msg.obj must be a WeChat BaseResp for this cast to succeed.
                        BaseResp baseResp = (BaseResp) msg.obj;
                        PayLogger.debug("微信支付结果 [ errCode: " + baseResp.errCode + ",str: " + baseResp.errStr + " ] ");
                        // Only -2 and 0 change the status. -1 is logged with errStr, openId and
                        // transaction under channel 2 and, like any other errCode, leaves
                        // PAY_FAIL.
                        switch (baseResp.errCode) {
                            case -2:
                                PayLogger.error("微信支付取消");
                                status = PayStatus.PAY_CANCEL;
                                break;
                            case -1:
                                PayLogger.error("微信支付错误");
                                LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", type.getText(), "detail", "微信:错误内容:" + baseResp.errStr);
                                LogConfig2.logPayError(2, baseResp.errCode, type.getText(), baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction);
                                break;
                            case 0:
                                PayLogger.error("微信支付成功");
                                status = PayStatus.PAY_SUCCESS;
                                break;
                        }
                    }
                    break;
                case 3:
                    PatchProxyResult result3 = PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 40767, new Class[]{Message.class, PayType.class}, PayStatus.class);
                    if (result3.isSupported) {
                        status = (PayStatus) result3.result;
                        break;
                    } else {
                        BaseResponse qqResponse = (BaseResponse) msg.obj;
                        PayLogger.debug("QQ钱包支付结果 [ retCode：" + qqResponse.retCode + " , retMsg: " + qqResponse.retMsg + " ] ");
                        // A response that is not a PayResponse is neither logged nor classified
                        // and stays PAY_FAIL.
                        if (qqResponse instanceof PayResponse) {
                            PayResponse res = (PayResponse) qqResponse;
                            if (res.isSuccess()) {
                                // A successful response that reports isPayByWeChat is not counted
                                // as success here, so it also stays PAY_FAIL.
                                if (!res.isPayByWeChat()) {
                                    PayLogger.error("qq支付成功");
                                    status = PayStatus.PAY_SUCCESS;
                                }
                            } else if (qqResponse.retCode == -1 || qqResponse.retMsg.contains("用户主动放弃支付")) {
                                PayLogger.error("qq支付取消");
                                status = PayStatus.PAY_CANCEL;
                            } else {
                                PayLogger.error("qq支付失败");
                                LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", type.getText(), "detail", "QQ钱包:错误码=" + qqResponse.retCode + ",错误内容:" + qqResponse.retMsg);
                                LogConfig2.logPayError(3, qqResponse.retCode, type.getText(), qqResponse.retMsg);
                            }
                        }
                    }
                    break;
                case 1121:
                    PatchProxyResult result4 = PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 40769, new Class[]{Message.class, PayType.class}, PayStatus.class);
                    if (result4.isSupported) {
                        status = (PayStatus) result4.result;
                        break;
                    } else {
                        // The 1121 and 1223 branches inspect nothing in msg.obj and report
                        // PAY_SUCCESS whenever no patch result replaces them.
                        PayLogger.debug("微信签约结果 ");
                        status = PayStatus.PAY_SUCCESS;
                        break;
                    }
                case 1223:
                    PatchProxyResult result5 = PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 40768, new Class[]{Message.class, PayType.class}, PayStatus.class);
                    if (result5.isSupported) {
                        status = (PayStatus) result5.result;
                        break;
                    } else {
                        PayLogger.debug("支付宝签约结果 ");
                        status = PayStatus.PAY_SUCCESS;
                        break;
                    }
            }
            // Only success and cancel get a reportPayEvent call in addition to logEvent; every
            // other status, including PAY_FAIL_NET and PAY_ZFB_PUNISHED, is logged as AT_PAY_FAIL.
            if (status == PayStatus.PAY_SUCCESS) {
                LogConfig2.logEvent("AT_PAY_SUCCEED", "type", "" + msg.what, "source", type.getText());
                int what = msg.what;
                String source = type.getText();
                // The PatchProxy check against LogConfig2's own redirect field lets a patch take
                // the place of the reportPayEvent call.
                if (!PatchProxy.proxy(new Object[]{new Integer(what), source}, null, LogConfig2.changeQuickRedirect, true, 40816, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    LogConfig2.reportPayEvent("zybpay_success", what, source);
                }
            } else if (status == PayStatus.PAY_CANCEL) {
                LogConfig2.logEvent("AT_PAY_CANCEL", "type", "" + msg.what, "source", type.getText());
                int what = msg.what;
                String source = type.getText();
                if (!PatchProxy.proxy(new Object[]{new Integer(what), source}, null, LogConfig2.changeQuickRedirect, true, 40817, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    LogConfig2.reportPayEvent("zybpay_cancel", what, source);
                }
            } else {
                LogConfig2.logEvent("AT_PAY_FAIL", "type", "" + msg.what, "source", type.getText());
            }
            // Any Throwable from the callback is caught, logged with its stack trace and reported
            // as AT_PAY_OTHER_ERROR, so it never propagates out of handleMessage.
            try {
                payCallback.onResult(status, msg.what);
            } catch (Throwable e) {
                PayLogger.error("获取支付结果异常 e [ " + Log.getStackTraceString(e) + " ] ");
                LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", type.getText(), "detail", StringHelper.appendErrorMessage(e, new StringBuilder("支付弹窗回调异常：")));
            }
        }
    }
}
