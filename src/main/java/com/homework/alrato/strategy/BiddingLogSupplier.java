/*
 * Function0 that BiddingResponseListener passes to AlraToLog.logDebugLazy. It builds the debug
 * text for a bidding response from the request and the parsed model.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.BiddingModel;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class BiddingLogSupplier implements Function0{
    public final BiddingModel.Request request;
    public final BiddingModel response;

    public BiddingLogSupplier(BiddingModel.Request request, BiddingModel biddingModel) {
        this.request = request;
        this.response = biddingModel;
    }

    public final Object invoke() {
        // The patch hook comes from BiddingResponseListener's static field, not from this class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{this.request, this.response}, (Object) null, BiddingResponseListener.changeQuickRedirect, true, 30302, new Class[]{BiddingModel.Request.class, BiddingModel.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        BiddingModel.Request request = this.request;
        BiddingModel biddingModel = this.response;
        // The trace is the request's identity hash, which matches the request-side lines for the
        // same object. A null response prints "nullResponse" instead of the map.
        return "SmartDrop 响应 source=dynamicBid, trace=" + System.identityHashCode(request) + ", map=" + (biddingModel == null ? "nullResponse" : biddingModel.bidReqMap);
    }
}
