/*
 * Runs an Alipay payment for one order string and hands the SDK's raw result to a Handler as a
 * message with what=1, arg1 set to the channel's position and obj set to the result string, which
 * is the form PayResultHandler's what=1 branch decodes. PayTask.pay blocks until the Alipay flow
 * finishes, so the outcome travels by message rather than by return value.
 */
package app.pay3;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class AlipayRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayManager payContext;
    public final String orderInfo;
    public final Activity activity;
    public final Handler handler;
    public final PayType channel;

    public AlipayRunnable(PayManager payContext, String orderInfo, Activity activity, PayType
            alipay,
                   Handler handler) {
        this.payContext = payContext;
        this.orderInfo = orderInfo;
        this.activity = activity;
        this.channel = alipay;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18786, new Class[0],
                void.class).isSupported) {
        } else {
            try {
                payContext.logger.error("支付宝支付参数：" + orderInfo);
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);
                Message msgAlipay = new Message();
                msgAlipay.what = 1;
                msgAlipay.arg1 = channel.getPosition();
                msgAlipay.obj = result;
                handler.sendMessage(msgAlipay);
            } catch (final Throwable throwable) {
                if (payContext.utils != null && activity != null) {
                    ToastUtil.showToast(activity, Toast.LENGTH_SHORT, "支付失败");
                    payContext.notifyCallback(1, 1);
                }
                StatisticsLogger.logEvent("AT_PAY_OTHER_ERROR", "source", channel.getLabel(), "detail",
                        StringHelper.appendErrorMessage(throwable, new StringBuilder("支付宝sdk调起异常：")));
                throwable.printStackTrace();
            }
        }
    }
}
