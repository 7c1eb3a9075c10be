/*
 * Turns payment-result messages into one of three states for the PayResultCallback: 0 success, 1
 * failure, 2 cancelled. msg.what selects the decoder: 1 for an Alipay result string, 0 for a
 * WeChat BaseResp, 2 for a QQ wallet BaseResponse, and 9 for a coin-payment Boolean. arg1 holds a
 * PayType position that is used only for statistics labels. Each message handled ends with one
 * success, cancel or fail event and one callback call, whose second argument is msg.what rather
 * than the PayType.
 */
package app.pay3;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import diagnostics.Logger2;
import com.baidu.homework.common.pay.support.AlipayResult;

import java.lang.ref.WeakReference;

public final class PayResultHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayResultCallback callback;
    public final Logger2 logger = Logger2.forTag("paylog."
            + PayResultHandler.class.getSimpleName());

    /**
     * The weak reference is read once and the callback is then held in a strong field. A reference
     * already cleared at construction throws, so no handler exists without a callback.
     */
    public PayResultHandler(WeakReference<PayResultCallback> callbackReference) {
        callback = callbackReference.get();
        if (callback == null) {
            logger.error("Activity弱引用不存在");
            throw new RuntimeException("Activity弱引用不存在");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18768,
                new Class[]{Message.class}, void.class).isSupported) {
        } else if (callback == null) {
        } else {
            PayType type = PayType.fromPosition(msg.arg1);
            // Starts as failure, so a what value with no case, or a branch that assigns nothing,
            // reports state 1.
            int payStatus = 1;
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    AlipayResult alipayResult = new AlipayResult();
                    if (!TextUtils.isEmpty(result)) {
                        // Each semicolon-separated pair is routed by its prefix. A pair starting
                        // with resultStatus also starts with result, so it feeds both fields, and
                        // whichever result-prefixed pair comes last sets result.
                        String[] pairs = result.split(";");
                        for (String pair : pairs) {
                            if (pair.startsWith("resultStatus")) {
                                alipayResult.resultStatus = alipayResult.parseField(pair, "resultStatus");
                            }
                            if (pair.startsWith("result")) {
                                alipayResult.result = alipayResult.parseField(pair, "result");
                            }
                            if (pair.startsWith("memo")) {
                                alipayResult.memo = alipayResult.parseField(pair, "memo");
                            }
                        }
                    }
                    // If nothing was parsed, resultStatus keeps AlipayResult's default and, unless
                    // that equals one of the codes below, takes the generic failure branch with an
                    // error event.
                    String resultStatus = alipayResult.resultStatus;
                    //结果
                    logger.error("支付宝结果:" + resultStatus + ",str:" + alipayResult.toString());
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payStatus = 0;
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 8000 is counted as success here, with an extra log line.
                            payStatus = 0;
                            (logger).error("支付宝支付8000，小概率事件");
                        } else if(TextUtils.equals(resultStatus, "6001")) {
                            payStatus = 2;
                        } else {
                            if(TextUtils.equals(resultStatus, "6002")) {
                                //网络相关错误
                                StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", type.getLabel(),
                                        "detail", "支付宝网络连接出错");
                            } else {
                                StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", type.getLabel(),
                                        "detail", "支付宝:错误内容:" + alipayResult.toString());
                            }
                            // 6001 alone maps to state 2 (cancelled). Every other code, 6002
                            // included, is a failure; only the logged detail text differs.
                            payStatus = 1;
                        }
                    }
                    break;
                case 0:
                    com.tencent.mm.opensdk.modelbase.BaseResp wxResp = (com.tencent.mm.opensdk.modelbase.BaseResp) msg.obj;
                    logger.error("微信结果:" + wxResp.errCode + ",str:" + wxResp.errStr);
                    // WeChat codes: 0 is success, -2 is cancel, -1 is failure with an error event,
                    // and any other code is failure without one.
                    if (wxResp.errCode == 0) {
                        payStatus = 0;
                    } else if (wxResp.errCode == -1) {
                        logger.error("微信支付错误");
                        StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", type.getLabel(),
                                "detail", "微信:错误内容:" + wxResp.errStr);
                        payStatus = 1;
                    } else if (wxResp.errCode == -2) {
                        payStatus = 2;
                    } else {
                        payStatus = 1;
                    }
                    break;
                case 9:
                    // Unboxes the Boolean posted by CoinPaySuccessListener (true gives 0) or
                    // CoinPayErrorListener (false gives 1).
                    payStatus = ((Boolean) msg.obj) ? 0 : 1;
                    break;
                case 2:
                    com.tencent.mobileqq.openpay.data.base.BaseResponse qqResp = (com.tencent.mobileqq.openpay.data.base.BaseResponse) msg.obj;
                    logger.error("QQ钱包结果：" + qqResp.retCode + " " + qqResp.retMsg);
                    if (qqResp instanceof com.tencent.mobileqq.openpay.data.pay.PayResponse) {
                        com.tencent.mobileqq.openpay.data.pay.PayResponse pp = (com.tencent.mobileqq.openpay.data.pay.PayResponse) qqResp;
                        //注意 判断支付类型为非微信 才表示QQ钱包支付成功
                        if (pp.isSuccess()) {
                            // A successful response paid through WeChat assigns nothing, so it
                            // keeps the initial failure state 1.
                            if (!pp.isPayByWeChat()) {
                                //qq钱包支付
                                payStatus = 0;
                            }
                        } else {
                            //retCode -1，用户取消支付
                            if (qqResp.retCode == -1 || qqResp.retMsg.contains("用户主动放弃支付")) {
                                payStatus = 2;
                            } else {
                                payStatus = 1;
                                StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", type.getLabel(),
                                        "detail", "QQ钱包:错误码=" + qqResp.retCode + ",错误内容:" + qqResp.retMsg);
                            }
                        }
                    } else {
                        // A QQ response that is not a PayResponse counts as failure and logs no
                        // error event.
                        payStatus = 1;
                    }
                    break;
            }
            if (payStatus == 0) {
                // The type field is msg.what as text, for example "1" for an Alipay message, and
                // source is the PayType label resolved from arg1.
                StatisticsLogger.logEvent("AT_PAY_SUCCEED", "type", msg.what + "", "source", type.getLabel());
            } else if (payStatus == 2) {
                StatisticsLogger.logEvent("AT_PAY_CANCEL", "type", msg.what + "", "source", type.getLabel());
            } else {
                StatisticsLogger.logEvent("AT_PAY_FAIL", "type", msg.what + "", "source", type.getLabel());
            }
            // Exceptions from the callback are caught and logged as an error event, so they do not
            // propagate out of handleMessage into the Looper.
            try {
                callback.onPayResult(payStatus, msg.what);
            } catch (Throwable throwable) {
                StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", type.getLabel(), "detail",
                        StringHelper.appendErrorMessage(throwable, new StringBuilder("支付弹窗回调异常：")));
            }
        }
    }
}
