/*
 * Success listener for the ad queue request. It logs the response against its request trace,
 * reports the response's bidReqMap to SmartDrop under the ad position's type, and then passes the
 * model to the callback. The response arrives untyped and is cast to AdQueueModel before the typed
 * step runs.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.SmartDrop;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广告队列请求（adReq）的成功回调。
 */
public final class AdQueueResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdQueueModel.AdRequestTrace request;
    public final AdPos adPos;
    public final BaseStrategy.AdQueueCallback callback;

    public AdQueueResponseListener(AdQueueModel.AdRequestTrace arg1, AdPos arg2, BaseStrategy.AdQueueCallback arg3) {
        super();
        this.request = arg1;
        this.adPos = arg2;
        this.callback = arg3;
    }

    @Override
    public final void onResponse(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 30291, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }

        this.onResponse2((AdQueueModel) object);
    }

    private void onResponse2(AdQueueModel arg2) {
        if (PatchProxy.proxy(new Object[]{arg2}, this, changeQuickRedirect, false, 30290, new Class[]{AdQueueModel.class}, void.class).isSupported) {
            return;
        }

        AlraToLog.logDebugLazy(new SmartDropResponseLogMessage(request, arg2));
        // Only a non-null response is reported to SmartDrop; the log above and the callback below
        // still run for null, and the log prints nullResponse in that case.
        if (arg2 != null) {
            SmartDrop.reportSmartDropResult(this.adPos.adType, arg2.bidReqMap);
        }

        this.callback.onResponse(arg2);
    }
}
