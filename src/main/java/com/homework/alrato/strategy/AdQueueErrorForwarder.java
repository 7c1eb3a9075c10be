/*
 * Network error listener for the ad queue request that logs the failure and hands it to an
 * AdQueueCallback. Unless a Robust patch takes the call, onErrorResponse always ends by calling
 * the callback.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.util.AlraToLog;
import com.baidu.homework.activity.web.actions.LazyValueSupplier;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 记录广告队列请求的错误并转交给回调。
 */
public final class AdQueueErrorForwarder extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseStrategy.AdQueueCallback callback;

    public AdQueueErrorForwarder(BaseStrategy.AdQueueCallback network) {
        super();
        this.callback = network;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 30298, new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // A null exception skips the log but is still passed on, so onError has to accept null.
        if (netException != null) {
            AlraToLog.logErrorLazy(new LazyValueSupplier(netException, 4));
        }

        this.callback.onError(netException);
    }
}
