/*
 * Starts a payment or contract signing on a channel picked by an integer code, and routes the
 * outcome back to one caller-supplied listener. startPay checks that PaySdk is initialized and
 * that the inputs are present, records the listener and channel, raises PaySdk.paying, then calls
 * the matching PayManager start method with the shared PayResultHandler. handleQQPayResult,
 * handleWXPayResult and, for a sign flow, handleAlipayResult lower PaySdk.paying and post a
 * Message to PayManager's handler. onResult gives a status to the listener and resets the
 * in-progress state. Singleton.INSTANCE builds the one processor and registers it as PayManager's
 * payCallback.
 */
package pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.syronix.pay.log.PayLogger;
import pay2.PayResultHandler;

import java.lang.ref.WeakReference;

/**
 * Each method below first offers the call to Robust's PatchProxy.proxy; when the result
 * isSupported, a loaded patch has handled it and the shown body is skipped.
 */
public final class PayProcessor implements pay2.PayCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listener for the payment in progress, set by startPay and null once a result has been given.
     */
    public payment.PayStatusListener callback;
    /**
     * Result handler built once in Singleton and passed to every PayManager start call; its
     * callback points back to this processor.
     */
    public pay2.PayResultHandler request;
    //支付渠道类型
    public int channelType;

    /**
     * Passes the status to the listener as its position, resultCode and text, and logs either way.
     * startPay uses its channel code as resultCode, so a WeChat start that throws yields
     * resultCode 2.
     */
    @Override
    public final void onResult(final pay2.PayStatus status, int resultCode) {
        if (PatchProxy.proxy(new Object[]{status, new Integer(resultCode)}, this, changeQuickRedirect, false, 40723, new Class[]{pay2.PayStatus.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            PayLogger.info((new StringBuilder()).append("支付结果 result [ ").append(status.getText()).append(" ]").append("  status [ ").append(status.getPos()).append(" ]").toString());
            callback.payStatus(status.getPos(), resultCode, status.getText());
        } else {
            PayLogger.info((new StringBuilder()).append("支付结果 result [ ").append(status.getText()).append(" ]").append("  status [ ").append(status.getPos()).append(" ] ,but payResultCallBack is null").toString());
        }
        // Clearing both means the listener gets at most one result per startPay. A later Alipay
        // sign result is then ignored, because that path needs channelType 1223. With its result
        // told, the payment is no longer in progress.
        callback = null;
        channelType = -1;
        PaySdk.paying = false;
    }

    /**
     * Only warns: when supported is false it logs and, if the app is in the foreground, shows a
     * toast naming the feature. It never throws, so startPay still calls the PayManager method for
     * a disabled channel.
     */
    public final void assertSupported(final String feature, boolean supported) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (supported ? 1 : 0)), feature}, this, changeQuickRedirect, false, 40726, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported && !supported) {
            PayLogger.info((new StringBuilder()).append("当前不支持").append(feature).toString());
            if (AppContext.isAppForeground()) ui.ToastUtil.showToast((new StringBuilder()).append("当前不支持").append(feature).toString());
        }
    }

    /**
     * Lowers PaySdk.paying first, so a null response or a missing handler still leaves no payment
     * marked as in progress.
     */
    public final void handleQQPayResult(@NonNull final com.tencent.mobileqq.openpay.data.base.BaseResponse response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 40727, new Class[]{com.tencent.mobileqq.openpay.data.base.BaseResponse.class}, Void.TYPE).isSupported) {
            PaySdk.paying = false;
            // A null response is reported as PAY_FAIL with resultCode 3, the QQ channel code in
            // startPay.
            if (response == null) {
                this.onResult(pay2.PayStatus.PAY_FAIL, 3);
                PayLogger.info("接收到qq支付结果为空, 抛出失败");
                return;
            }

            PayLogger.info("开始处理qq支付结果...");
            pay2.PayManager manager = pay2.PayManager.getInstance();
            // A second check against PayManager's own redirect; if a patch handles it, the whole
            // manager step is skipped.
            if (!PatchProxy.proxy(new Object[]{response}, manager, pay2.PayManager.changeQuickRedirect, false, 40754, new Class[]{com.tencent.mobileqq.openpay.data.base.BaseResponse.class}, Void.TYPE).isSupported) {
                PayLogger.info("QQ支付回调");
                PayLogger.debug((new StringBuilder()).append("PayInstance.handleQQPayResult ,isSuccess = [").append(response.isSuccess()).append("],retCode = [").append(response.retCode).append("],apiName = [").append(response.apiName).append("],retMsg = [").append(response.retMsg).append("]").toString());
                // Without a handler the result is dropped: onResult is not called, so callback and
                // channelType stay set until the next startPay overwrites them.
                if (manager.handler == null) {
                    PayLogger.info("QQ支付回调 handler == null ");
                    return;
                }
                Message message = Message.obtain();
                // what differs by source (3 here, 2 for WeChat, 1223 for Alipay sign); arg1
                // carries manager.request's position and obj the raw response.
                message.what = 3;
                message.arg1 = manager.request.getPos();
                message.obj = response;
                manager.handler.sendMessage(message);
            }
        }
    }

    /**
     * Same flow as handleQQPayResult but with no null branch, posting message what 2 with the
     * WeChat response as obj.
     */
    public final void handleWXPayResult(@NonNull final com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 40728, new Class[]{com.tencent.mm.opensdk.modelbase.BaseResp.class}, Void.TYPE).isSupported) {
            PaySdk.paying = false;

            PayLogger.info("开始处理微信支付结果...");
            pay2.PayManager manager = pay2.PayManager.getInstance();
            if (!PatchProxy.proxy(new Object[]{resp}, manager, pay2.PayManager.changeQuickRedirect, false, 40753, new Class[]{com.tencent.mm.opensdk.modelbase.BaseResp.class}, Void.TYPE).isSupported) {
                PayLogger.info("微信支付回调");
                PayLogger.debug((new StringBuilder()).append("PayInstance.handleWXPayResult ,errStr = [").append(resp.errStr).append("],errCode = [").append(resp.errCode).append("],transaction = [").append(resp.transaction).append("],openId = [").append(resp.openId).append("]").toString());
                // As with QQ, a missing handler drops the result without calling onResult.
                if (manager.handler == null) {
                    PayLogger.info("微信支付回调 handler == null ");
                    return;
                }
                Message message = Message.obtain();
                message.what = 2;
                message.arg1 = manager.request.getPos();
                message.obj = resp;
                manager.handler.sendMessage(message);
            }
        }
    }

    /**
     * resultCode and data are only logged; whether anything is forwarded depends on channelType
     * alone.
     */
    public final void handleAlipayResult(int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 40729, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            PayLogger.info((new StringBuilder()).append("支付结果 resultCode [ ").append(resultCode).append(" ] data [ ").append(data).append(" ]").toString());

            // Only an Alipay sign flow (channelType 1223) goes on. For a plain Alipay payment
            // (channel 1), or after onResult has reset channelType to -1, nothing more happens and
            // PaySdk.paying stays as it was.
            if (!PatchProxy.proxy(new Object[]{new Integer(resultCode)}, this, changeQuickRedirect, false, 40730, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && channelType == 1223) {
                PayLogger.info("开始处理支付宝签约结果...");
                PaySdk.paying = false;
                pay2.PayManager manager = pay2.PayManager.getInstance();
                if (!PatchProxy.proxy(new Object[0], manager, pay2.PayManager.changeQuickRedirect, false, 40755, new Class[0], Void.TYPE).isSupported) {
                    PayLogger.info("支付宝签约回调");
                    if (manager.handler == null) {
                        PayLogger.info("支付宝签约回调 handler == null ");
                    } else {
                        // The sign message has no obj, only what 1223 and the request position in
                        // arg1.
                        Message message = Message.obtain();
                        message.what = 1223;
                        message.arg1 = manager.request.getPos();
                        manager.handler.sendMessage(message);
                    }
                }
            }
        }
    }

    /**
     * payChannel picks the flow: 1 Alipay pay, 2 WeChat pay, 3 QQ pay, 1121 WeChat sign, 1223
     * Alipay sign; paySource becomes a PayType by position. An uninitialized SDK or bad arguments
     * end the call without calling payState.
     */
    public final void startPay(@NonNull Activity activity, @NonNull String payInfo, int payChannel, int paySource, @NonNull payment.PayStatusListener payState) {
        // Two patch entry points are tried in turn, the second with an extra false flag; if either
        // is supported, the whole method is skipped.
        if (PatchProxy.proxy(new Object[]{activity, payInfo, new Integer(payChannel), new Integer(paySource), payState}, this, changeQuickRedirect, false, 40724, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE, payment.PayStatusListener.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{activity, payInfo, new Integer(payChannel), new Integer(paySource), payState, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, 40725, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE, payment.PayStatusListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // PaySdk.initialized must be true; otherwise only a log line is written, with no toast and
        // no callback.
        if (!PaySdk.initialized) {
            PayLogger.info("before startPay please init sdk use : ## PayCommon.init ##");
            return;
        }

        if (PaySdk.isDebugMode()) {
            PayLogger.info("支付sdk开启调试模式：支付信息会被打印，请确认是否是正式包！！！");
        }

        PayLogger.debug(
                (new StringBuilder())
                        .append("startPay params")
                        .append(" payInfo [ ").append(payInfo).append(" ]")
                        .append(" payState [ ").append(payState).append(" ]")
                        .append(" paySource [ ").append(paySource).append(" ]")
                        .append(" payChannel [ ").append(payChannel).append(" ]")
                        .append(" ")
                        .toString()
        );
        // A null activity or empty payInfo fails here with a toast before any state is touched, so
        // a payment already in progress keeps its listener.
        if (null != activity && !StringUtils.isEmpty(payInfo)) {
            paylog.LogConfig2.payInfo = payInfo;
            // paying goes up before dispatch; the default and catch branches lower it at once, and
            // onResult and the result handlers lower it later.
            PaySdk.paying = true;
            pay2.PayType payType = pay2.PayType.fromPos(paySource);
            // A new startPay overwrites any listener and channel left by an earlier call.
            callback = payState;
            channelType = payChannel;

            try {
                switch (payChannel) {
                    //支付宝
                    case 1:
                        PayLogger.info("开始支付宝支付...");
                        this.assertSupported("支付宝支付", PayConfig.Holder.INSTANCE.alipayEnabled);
                        pay2.PayManager.getInstance().startAlipayPay(activity, request, payInfo, payType);
                        break;

                    //微信支付
                    case 2:
                        PayLogger.info("开始微信支付...");
                        this.assertSupported("微信支付", PayConfig.Holder.INSTANCE.wechatEnabled);
                        pay2.PayManager.getInstance().startWechatPay(activity, request, payInfo, payType);
                        break;

                    //手机qq支付
                    case 3:
                        PayLogger.info("开始QQ钱包支付...");
                        this.assertSupported("qq支付", PayConfig.Holder.INSTANCE.qqEnabled);
                        pay2.PayManager.getInstance().startQqPay(activity, request, payInfo, payType);
                        break;

                    //微信签约
                    case 1121:
                        // WeChat signing is the one channel with no assertSupported check.
                        PayLogger.info("开始微信签约...");
                        pay2.PayManager.getInstance().startWechatSign(activity, request, payInfo, payType);
                        break;

                    //支付宝签约
                    case 1223:
                        PayLogger.info("开始支付宝签约...");
                        this.assertSupported("支付宝签约", PayConfig.Holder.INSTANCE.alipayEnabled);
                        pay2.PayManager.getInstance().startAlipaySign(activity, request, payInfo, payType);
                        break;

                    //不支持
                    default:
                        // An unknown code, say 4, is reported as PAY_NOT_SUPPORT_PAT with
                        // resultCode 4, and onResult then resets callback and channelType.
                        PayLogger.info("不支持的支付类型...");
                        PaySdk.paying = false;
                        onResult(pay2.PayStatus.PAY_NOT_SUPPORT_PAT, payChannel);
                }
            } catch (Throwable e) {
                // Any Throwable from a start call becomes PAY_FAIL with the channel code as
                // resultCode, plus a toast; onResult then clears the listener.
                PaySdk.paying = false;
                PayLogger.info((new StringBuilder()).append("支付失败 e [ ").append(Log.getStackTraceString(e)).append(" ]").toString());
                onResult(pay2.PayStatus.PAY_FAIL, payChannel);
                ui.ToastUtil.showToast("支付失败");
            }
        } else {
            ui.ToastUtil.showToast("支付失败");
            PayLogger.info("参数错误，结束支付");
        }
    }

    /**
     * Builds the single processor during class initialization, so the first access to INSTANCE
     * also registers it with PayManager.
     */
    public static final class Singleton {
        public static final PayProcessor INSTANCE;

        static {
            PayProcessor INSTANCE2 = new PayProcessor();
            {
                // The weak reference cannot be cleared here because INSTANCE2 still holds the
                // object strongly, so get() returns it and the null branch below does not run.
                WeakReference<PayProcessor> reference = new WeakReference<>(INSTANCE2);
                PayResultHandler result = new PayResultHandler(0);
                // The handler's toast listener is a logger tagged with app_pay and the handler
                // class's simple name.
                result.toastListener = diagnostics.Logger2.forTag(
                    (new StringBuilder()).append("app_pay ")
                            .append(PayResultHandler.class.getSimpleName())
                            .toString()
                );

                result.callback = reference.get();
                if (result.callback == null) {
                    PayLogger.info("Activity弱引用不存在");
                    // A RuntimeException thrown here would fail class initialization and leave
                    // Singleton unusable.
                    throw new RuntimeException("Activity弱引用不存在");
                }
                INSTANCE2.request = result;
                // -1 marks no channel, the same value onResult restores.
                INSTANCE2.channelType = -1;
                pay2.PayManager.getInstance().payCallback = INSTANCE2;
            }

            INSTANCE = INSTANCE2;
        }
    }

}
