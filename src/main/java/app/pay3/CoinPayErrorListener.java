/*
 * Handles a failed coin-payment request by closing the waiting dialog and posting what=9 with
 * obj=false to PayManager's handler, which is the form PayResultHandler decodes as state 1
 * (failure).
 */
package app.pay3;

import android.os.Message;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 作业币支付失败
 */

public final class CoinPayErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayManager payContext;

    public CoinPayErrorListener(PayManager payContext) {
        this.payContext = payContext;
    }

    @Override
    public void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 18789,
                new Class[]{NetException.class}, void.class).isSupported) {
        } else {
            payContext.utils.dismissWaitingDialog();
            payContext.logger.debug("学币支付失败");
            // Message.obtain reuses a pooled message. arg1 carries the current pay type's position
            // so the receiver can resolve its label.
            Message msg = Message.obtain();
            msg.what = 9;
            msg.arg1 = payContext.payType.getPosition();
            msg.obj = false;
            payContext.handler.sendMessage(msg);
        }
    }
}
