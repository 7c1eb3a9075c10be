/*
 * Builds, on demand, the debug line AdQueueResponseListener writes on success, pairing the request
 * trace's identity hash with the response's bidReqMap. The Robust proxy is checked as a static
 * call under AdQueueResponseListener.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdQueueModel;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

/**
 * 生成 adReq 来源的 SmartDrop 响应日志。
 */
public final class SmartDropResponseLogMessage implements Function0<Object> {
    public final AdQueueModel.AdRequestTrace request;
    public final AdQueueModel adQueue;

    public SmartDropResponseLogMessage(AdQueueModel.AdRequestTrace requestTrace, AdQueueModel queueResponse) {
        super();
        this.request = requestTrace;
        this.adQueue = queueResponse;
    }

    @Override
    public final Object invoke() {
        AdQueueModel.AdRequestTrace requestTrace = this.request;
        AdQueueModel queueResponse = this.adQueue;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTrace, queueResponse}, null, AdQueueResponseListener.changeQuickRedirect, true, 30292, new Class[]{AdQueueModel.AdRequestTrace.class, AdQueueModel.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A null response prints nullResponse instead of failing; otherwise the map's own
            // toString is used. A null trace prints 0.
            return "SmartDrop 响应 source=adReq, trace=" + System.identityHashCode(requestTrace) + ", map=" + (queueResponse == null ? "nullResponse" : (Object) queueResponse.bidReqMap);
        }
    }
}
