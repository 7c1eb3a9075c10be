/*
 * Error listener for the ad queue request that also logs the request trace it was built with, then
 * passes the failure to the callback. Both log calls go through AlraToLog's lazy methods with
 * small wrapper objects. The callback is reached whenever no Robust patch takes the call.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.util.AlraToLog;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.feature.home.pages.feed.list.holder.FeedHolderImageViewInvoker;
import com.baidu.homework.feature.home.pages.feed.list.holder.FeedHolderTextViewInvoker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广告队列请求（adReq）的失败回调。
 */
public final class AdQueueErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdQueueModel.AdRequestTrace request;
    public final BaseStrategy.AdQueueCallback callback;

    public AdQueueErrorListener(AdQueueModel.AdRequestTrace requestTrace, BaseStrategy.AdQueueCallback network2) {
        super();
        this.request = requestTrace;
        this.callback = network2;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        NetException resErr = exception;
        if (PatchProxy.proxy(new Object[]{resErr}, this, changeQuickRedirect, false, 30293, new Class[]{NetException.class}, void.class).isSupported) {
            return;
        }
        // The trace is logged on every failure, before the null check, so even a null exception
        // leaves a debug line; onError below may still receive null.
        AlraToLog.logDebugLazy(new FeedHolderImageViewInvoker(this.request, 3));
        if (resErr != null) {
            AlraToLog.logErrorLazy(new FeedHolderTextViewInvoker(resErr, 2));
        }

        this.callback.onError(resErr);
    }
}
