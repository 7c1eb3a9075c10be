/*
 * Delivers a strategy config response to AlraToStrategyConfig. A non-null model goes to
 * applyConfig with flag true. A null response is handled like a failed request, through
 * notifyFailure(null).
 */
package com.homework.alrato.strategy;

import com.baidu.homework.common.net.NetRequest;
import com.homework.alrato.model.AdStrategyModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Feeds a strategy config response into AlraToStrategyConfig, with startTime kept for timing.
 */
public final class AdStrategySuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AlraToStrategyConfig manager;
    public final long startTime;

    public AdStrategySuccessListener(AlraToStrategyConfig alraToStrategyConfig, long j2) {
        this.manager = alraToStrategyConfig;
        this.startTime = j2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30205, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the response parsed into an AdStrategyModel. Any other type throws
        // ClassCastException here, while null passes the cast.
        AdStrategyModel adStrategyModel = (AdStrategyModel) obj;
        // A second PatchProxy check on the typed model. If it reports supported, neither
        // applyConfig nor notifyFailure is called.
        if (PatchProxy.proxy(new Object[]{adStrategyModel}, this, changeQuickRedirect, false, 30204, new Class[]{AdStrategyModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AlraToStrategyConfig alraToStrategyConfig = this.manager;
        if (adStrategyModel != null) {
            alraToStrategyConfig.applyConfig(adStrategyModel, this.startTime, true);
        } else {
            alraToStrategyConfig.notifyFailure(null);
        }
    }
}
