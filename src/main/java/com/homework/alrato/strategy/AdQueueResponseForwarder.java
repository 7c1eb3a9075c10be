/*
 * Success listener for the ad queue request that casts the untyped response to AdQueueModel and
 * hands it unchanged to an AdQueueCallback, with no logging or reporting. The public entry and the
 * private typed step each check the Robust patch proxy, so either one can stop the delivery.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdQueueModel;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 将广告队列请求的成功结果直接转交给回调。
 */
public final class AdQueueResponseForwarder extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseStrategy.AdQueueCallback callback;

    public AdQueueResponseForwarder(BaseStrategy.AdQueueCallback network) {
        super();
        this.callback = network;
    }

    @Override
    public final void onResponse(Object object) {
        if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 30297, new Class[]{Object.class}, void.class).isSupported) {
            // A response that is not an AdQueueModel throws ClassCastException here; null passes
            // through the cast.
            onResponse2((AdQueueModel) object);
        }
    }

    private void onResponse2(AdQueueModel arg2) {
        if (!PatchProxy.proxy(new Object[]{arg2}, this, changeQuickRedirect, false, 30296, new Class[]{AdQueueModel.class}, void.class).isSupported) {
            this.callback.onResponse(arg2);
        }
    }
}
