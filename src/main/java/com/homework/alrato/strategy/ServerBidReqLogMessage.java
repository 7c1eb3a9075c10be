/*
 * Builds, on demand, a debug line about one server-bidding entry of an ad queue request. invoke
 * returns the text, or a patch's result when the Robust proxy, checked as a static call under
 * AlraToBidding, handles it.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.ServerBiddingAdn;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * 生成 adReq 来源的 SmartDrop 请求条目日志。
 */
public final class ServerBidReqLogMessage implements Function0<Object> {
    public ServerBidReqLogMessage(AdQueueModel.AdRequestTrace arg2, ServerBiddingAdn arg3) {
        super();
        this.request = arg2;
        this.serverBidding = arg3;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdQueueModel.AdRequestTrace adRequestTrace = this.request;
        ServerBiddingAdn serverBiddingAdn = this.serverBidding;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adRequestTrace, serverBiddingAdn}, null, AlraToBidding.changeQuickRedirect, true, 30288, new Class[]{AdQueueModel.AdRequestTrace.class, ServerBiddingAdn.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The trace is the identity hash of the AdRequestTrace object, which
        // SmartDropResponseLogMessage also prints, so the request and response lines of one trace
        // can be matched. serverBidding must be non-null.
        return "SmartDrop \u8bf7\u6c42\u6761\u76ee source=adReq, trace=" + System.identityHashCode(adRequestTrace) + ", codePosId=" + serverBiddingAdn.codePosId + ", filterStrategy=" + serverBiddingAdn.filterStrategy;
    }

    public final AdQueueModel.AdRequestTrace request;
    public final ServerBiddingAdn serverBidding;
}
