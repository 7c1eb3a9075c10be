/*
 * Success counterpart of CoinPayErrorListener: on a coin-payment response it closes the waiting
 * dialog and posts what=9 with obj=true, which is the form PayResultHandler decodes as state 0
 * (success).
 */
package app.pay3;

import android.os.Message;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PayApiZybcoinpay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 作业币支付成功响应监听
 */

public final class CoinPaySuccessListener extends NetRequest.ResponseListener<PayApiZybcoinpay> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayManager payContext;

    public CoinPaySuccessListener(PayManager payContext) {
        this.payContext = payContext;
    }

    @Override
    public void onResponse(PayApiZybcoinpay payApiZybcoinpay) {
        if (PatchProxy.proxy(new Object[]{payApiZybcoinpay}, this, changeQuickRedirect, false, 18787,
                new Class[]{PayApiZybcoinpay.class}, void.class).isSupported) {
        } else {
            // The response body is never read; reaching onResponse alone counts as success. The
            // pay type position in arg1 lets the receiver log the right source label.
            payContext.utils.dismissWaitingDialog();
            payContext.logger.debug("学币支付成功");
            Message msg = Message.obtain();
            msg.what = 9;
            msg.arg1 = payContext.payType.getPosition();
            msg.obj = true;
            payContext.handler.sendMessage(msg);
        }
    }
}
