/*
 * Translates payment outcomes delivered as Android messages into one of three result codes and
 * forwards them to a listener. The message's what selects the channel and the shape of obj: a
 * WeChat BaseResp, an Alipay result string, a QQ wallet BaseResponse, or a Boolean install flag.
 * arg1 carries a PaySource code that is used only as a label in statistics. After classification,
 * one of AT_PAY_SUCCEED, AT_PAY_CANCEL or AT_PAY_FAIL is reported before the listener is called,
 * and exceptions thrown by the listener are reported rather than rethrown.
 */
package com.baidu.homework.common.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import diagnostics.Logger2;
import com.baidu.homework.common.pay.support.AlipayResult;
import com.baidu.homework.common.stat.StatsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import java.lang.ref.WeakReference;

public class PayResultHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    Logger2 logger = Logger2.forTag("paylog." + PayResultHandler.class.getSimpleName());

    private WeakReference<PayResultListener> activityRef;
    /**
     * Strong reference taken once at construction; handleMessage uses this field rather than
     * activityRef, so the listener stays reachable for as long as this handler is.
     */
    private PayResultListener listener;

    public PayResultHandler(WeakReference<PayResultListener> activityRef) {
        this.activityRef = activityRef;
        listener = activityRef.get();
        if (listener == null) {
            logger.debug("Activity弱引用不存在");
            // Construction fails when the weak reference is already cleared, so an instance starts
            // with a non-null listener.
            throw new RuntimeException("Activity弱引用不存在");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // When a Robust patch is installed and supports this call, the patch handles the message
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16057, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Unknown codes fall back to PAY_DEFAULT, so source is non-null for the labels below.
        PaySource source = PaySource.fromCode(msg.arg1);
        // Defaults to 1, failure, and a branch that matches nothing leaves it there, for example a
        // WeChat errCode other than OK, cancel or common error, or a QQ response that is not a
        // PayResponse.
        int payResultCode = 1;
        switch (msg.what) {
            case 0:
                BaseResp wxResp = (BaseResp) msg.obj;
                logger.debug("微信结果:" + wxResp.errCode + ",str:" + wxResp.errStr);
                if (wxResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    payResultCode = 0;
                } else if (wxResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    payResultCode = 2;
                } else if (wxResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    payResultCode = 1;
                    logger.debug("微信支付错误");
                    StatsManager.report("AT_PAY_OTHER_ERROR", new String[]{"source", source.getLabel(), "detail", ("微信:错误内容:" + wxResp.errStr)});
                }
                break;
            case 1:
                // For Alipay, obj is the raw result string, and AlipayResult extracts its status.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                logger.debug("支付宝结果:" + resultStatus + ",str:" + payResult.toString());
                if (TextUtils.equals(resultStatus, "9000")) {
                    payResultCode = 0;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status 8000 is counted as success, the same as 9000.
                    logger.debug("支付宝支付8000，小概率事件");
                    payResultCode = 0;
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    payResultCode = 2;
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    // 6002 and every other unmatched status keep code 1 and report a failure
                    // detail.
                    StatsManager.report("AT_PAY_OTHER_ERROR", new String[]{"source", source.getLabel(), "detail", "支付宝网络连接出错"});
                } else {
                    StatsManager.report("AT_PAY_OTHER_ERROR", new String[]{"source", source.getLabel(), "detail", ("支付宝:错误内容:" + payResult.toString())});
                }
                break;
            case 2:
                BaseResponse qqResp = (BaseResponse) msg.obj;
                logger.debug("QQ钱包结果：" + qqResp.retCode + " " + qqResp.retMsg);
                if (qqResp instanceof PayResponse) {
                    if (((PayResponse) qqResp).isSuccess()) {
                        // A successful QQ response flagged as paid by WeChat is still classed as
                        // 1.
                        if (((PayResponse) qqResp).isPayByWeChat()) {
                            payResultCode = 1;
                        } else {
                            payResultCode = 0;
                        }
                    } else {
                        // retCode -1, or a message containing the user-abandoned text, counts as a
                        // cancel, 2; anything else is a reported failure.
                        if (qqResp.retCode != -1 && !qqResp.retMsg.contains("用户主动放弃支付")) {
                            payResultCode = 1;
                            StatsManager.report("AT_PAY_OTHER_ERROR", new String[]{"source", source.getLabel(), "detail", ("QQ钱包:错误码=" + qqResp.retCode + ",错误内容:" + qqResp.retMsg)});
                        } else {
                            payResultCode = 2;
                        }
                    }
                }
                break;
            case 9:
                // For what 9, a true flag gives 0 and false keeps 1.
                boolean hasInstall = (Boolean) msg.obj;
                if (hasInstall) {
                    payResultCode = 0;
                }
                break;
            default:
                break;
        }
        if (payResultCode == 0) {
            // The stats type is msg.what as a string, for example "1" for an Alipay result.
            StatsManager.report("AT_PAY_SUCCEED", new String[]{"type", ("" + msg.what), "source", source.getLabel()});
        } else if (payResultCode == 2) {
            StatsManager.report("AT_PAY_CANCEL", new String[]{"type", ("" + msg.what), "source", source.getLabel()});
        } else {
            StatsManager.report("AT_PAY_FAIL", new String[]{"type", ("" + msg.what), "source", source.getLabel()});
        }
        try {
            // payType is passed to the listener as msg.what unchanged.
            listener.onPayResult(payResultCode, msg.what);
        } catch (Throwable throwable) {
            StatsManager.report("AT_PAY_OTHER_ERROR", new String[]{"source", source.getLabel(), "detail", ("支付弹窗回调异常：" + throwable.getMessage())});
        }
    }
}
