/*
 * Bridges payment requests from hybrid pages to the app's payment dispatcher. pay forwards the
 * payment data, channel and extra data to PayResultDispatcher and relays each reported status to
 * the page's callback. The hosting activity must forward onActivityResult here, because this class
 * passes activity results on to the same dispatcher singleton.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.FePayCallback;
import com.syronix.export.FePayInfo;
import com.syronix.export.FePayProvider;
import com.syronix.pay.PayChannelFlags;
import com.syronix.pay.PayResultDispatcher;
import com.syronix.pay.api.PayStatusCallback;
import com.syronix.pay.log.PayLogger;

public class FePayAction implements FePayProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void pay(Activity activity, FePayInfo fePayInfo,
                                  final FePayCallback feCallbackAction) {
        if (PatchProxy.proxy(new Object[]{activity, fePayInfo, feCallbackAction}, this, changeQuickRedirect, false, 20011, new Class[]{Activity.class, FePayInfo.class, FePayCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new-SDK flag is set on every call, before the dispatcher starts the payment.
        PayChannelFlags.setUseNewSdk(true);
        PayLogger.info("CoreFePayAction fe pay isNewSdk go newPay");
        PayResultDispatcher.getInstance().pay(activity, fePayInfo.getPayData(), fePayInfo.getPayChannel(), fePayInfo.getExtraData(), new PayStatusCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void payStatus(int status, int errorCode, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(errorCode), result}, this, changeQuickRedirect, false, 20013, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The channel is read again from fePayInfo at callback time, so the log shows
                // whatever the info object holds then.
                PayLogger.debug("fe pay: payChannel: " + fePayInfo.getPayChannel() + " status: " + status + " result " + result);
                // A null callback is allowed; in that case the status is only logged.
                if (feCallbackAction != null) {
                    feCallbackAction.fePayCallback(status, result);
                }
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 20012, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        PayLogger.debug("fe pay: onFePayActivity requestCode: " + requestCode + " resultCode: " + resultCode);
        // requestCode is only logged; just resultCode and data reach the dispatcher.
        PayResultDispatcher.getInstance().onActivityResult(resultCode, data);
    }

}
