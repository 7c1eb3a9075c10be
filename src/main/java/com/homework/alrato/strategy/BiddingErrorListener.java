/*
 * Error callback for a bidding request. It logs the request at debug level and logs the exception
 * at error level when there is one. Then it always hands the exception to the caller's
 * ResponseListener.
 */
package com.homework.alrato.strategy;

import com.baidu.homework.activity.midario.MidaRioViewLazyProvider;
import com.baidu.homework.activity.midario.MidaRioWidthLazyProvider;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.util.AlraToLog;
import com.homework.fastad.strategy.ResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BiddingErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResponseListener listener;
    /**
     * Same request object that AlraToBidding built and gave to the matching response listener.
     */
    public final BiddingModel.Request request;

    public BiddingErrorListener(BiddingModel.Request request2, ResponseListener responseListener) {
        this.request = request2;
        this.listener = responseListener;
    }

    /**
     * The body runs only when PatchProxy does not report the call as supported.
     */
    public void onErrorResponse(NetException netException) {
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 30303, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            AlraToLog.logDebugLazy(new MidaRioViewLazyProvider(this.request, 3));
            if (netException != null) {
                AlraToLog.logErrorLazy(new MidaRioWidthLazyProvider(netException, 2));
            }
            // Called even when netException is null, so the caller's onError must accept null.
            this.listener.onError(netException);
        }
    }
}
