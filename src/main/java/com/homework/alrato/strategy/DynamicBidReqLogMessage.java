/*
 * Builds, on demand, a debug line about one server-bidding entry of a dynamic bid request. invoke
 * returns the text, or a patch's result when the Robust proxy, checked as a static call under
 * AlraToBidding, handles it.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.model.ServerBiddingAdn;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * 生成 dynamicBid 来源的 SmartDrop 请求条目日志。
 */
public final class DynamicBidReqLogMessage implements Function0<Object> {
    public DynamicBidReqLogMessage(BiddingModel.Request arg2, ServerBiddingAdn arg3) {
        super();
        this.request = arg2;
        this.serverBidding = arg3;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BiddingModel.Request bidRequestTrace = this.request;
        ServerBiddingAdn serverBiddingAdn = this.serverBidding;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bidRequestTrace, serverBiddingAdn}, null, AlraToBidding.changeQuickRedirect, true, 30286, new Class[]{BiddingModel.Request.class, ServerBiddingAdn.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The trace is the request's identity hash rather than a content hash, so lines from the
        // same request object share it and a null request prints 0. serverBidding must be
        // non-null.
        return "SmartDrop \u8bf7\u6c42\u6761\u76ee source=dynamicBid, trace=" + System.identityHashCode(bidRequestTrace) + ", codePosId=" + serverBiddingAdn.codePosId + ", filterStrategy=" + serverBiddingAdn.filterStrategy;
    }

    public final BiddingModel.Request request;
    public final ServerBiddingAdn serverBidding;
}
