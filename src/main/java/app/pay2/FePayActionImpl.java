/*
 * Implements FePayProvider by handing work to the shared PayProcessor singleton. pay starts a
 * payment with the payment data, channel and extra data read from the FePayInfo. It wraps the
 * caller's callback in a PayStatusForwarder so that status updates flow back to it.
 * onActivityResult logs the request and result codes, then passes the result code and intent to
 * the processor's Alipay result handler. Each method first asks PatchProxy and returns early if a
 * redirect handles the call.
 */
package app.pay2;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.syronix.export.FePayCallback;
import com.syronix.export.FePayInfo;
import com.syronix.export.FePayProvider;
import paylog.PayLogger;
import pay.PayProcessor;
import pay.PaySdk;

public final class FePayActionImpl implements FePayProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FePayActionImpl() {
    }

    @Override
    public void pay(Activity activity, FePayInfo params, FePayCallback impl) {
        if (PatchProxy.proxy(new Object[]{activity, params, impl}, this, changeQuickRedirect, false, 24879,
                new Class[]{Activity.class, FePayInfo.class, FePayCallback.class}, void.class).isSupported) {
            return;
        }
        // This static flag is set before the processor is called, so it applies process-wide from
        // the first pay onward.
        PaySdk.isNewSdk = true;
        PayLogger.debug("CoreFePayAction fe pay isNewSdk go newPay");
        PayProcessor.Singleton.INSTANCE.pay(activity, params.getPayData(), params.getPayChannel(), params.getExtraData(),
                new PayStatusForwarder(params, impl));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 24880,
                new Class[]{Activity.class, int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        PayLogger.info("fe pay: onFePayActivity requestCode: " + requestCode + " resultCode: " + resultCode);
        PayProcessor.Singleton.INSTANCE.handleAlipayResult(resultCode, data);
    }
}
