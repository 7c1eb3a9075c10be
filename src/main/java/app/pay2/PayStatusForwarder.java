/*
 * Relays payment status from the pay processor to a front-end FePayCallback. payStatus logs the
 * channel taken from the stored FePayInfo, along with the status and result. It then calls
 * fePayCallback with only the source code and the result string. The payChannel argument reaches
 * only the PatchProxy check and is not forwarded.
 */
package app.pay2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.FePayCallback;

import com.syronix.export.FePayInfo;
import paylog.PayLogger;
import payment.PayStatusListener;

public final class PayStatusForwarder implements PayStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FePayInfo channel;
    public final FePayCallback callback;

    @Override
    public final void payStatus(int paySource, int payChannel, String payResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(paySource), new Integer(payChannel), payResult}, this,
                changeQuickRedirect, false, 24881, new Class[]{int.class, int.class, String.class},
                void.class).isSupported) {
            return;
        }
        // The logged channel comes from the stored FePayInfo, not from the payChannel argument.
        PayLogger.info("fe pay: payChannel: " + this.channel.getPayChannel() + " status: " + paySource + " result " + payResult);
        this.callback.fePayCallback(paySource, payResult);
    }

    public PayStatusForwarder(FePayInfo fePayParams, FePayCallback callback) {
        this.channel = fePayParams;
        this.callback = callback;
    }
}
