/*
 * A runnable that runs an Alipay payment for an order string and posts the raw result to a handler
 * as a message with what 1 and the pay type's position in arg1; if anything throws, it reports
 * PAY_FAIL with mode 1 to the pay manager and logs the error.
 */
package pay2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import paylog.LogConfig2;
import paylog.PayLogger;

/**
 * 支付宝支付
 */
public final class AlipayTask implements Runnable {

    public final String orderInfo;

    public final PayType tracker;
    public final PayManager callback;
    public final Activity activity;
    public final Handler handler;

    public AlipayTask(final PayManager callback, final Activity activity, final String orderInfo, final PayType tracker, final Handler handler) {
        this.callback = callback;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.tracker = tracker;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            PayTask task = new PayTask(activity);
            String res = task.pay(orderInfo, true);
            final Message msg = new Message();
            msg.what = 1;
            msg.arg1 = tracker.getPos();
            msg.obj = res;
            // The result reaches the handler untouched; this task never parses it.
            handler.sendMessage(msg);

            // The success log is written whenever the SDK call returns without throwing, whatever
            // the result text says.
            LogConfig2.logPaySuccess(1, tracker.getText(), PayManager.parseOutTradeNo(orderInfo));
        } catch (Exception e) {
            callback.notifyResult(PayStatus.PAY_FAIL, 1);
            PayLogger.error("支付失败 e[ " + Log.getStackTraceString(e) + " ]");
            LogConfig2.logEvent("AT_PAY_OTHER_ERROR", "source", tracker.getText(), "detail", "支付宝sdk调起异常：" + e);
            LogConfig2.logPayError(1, -8000, tracker.getText(), "支付宝sdk调起异常：" + e.getMessage());
        }
    }
}
