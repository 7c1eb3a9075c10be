/*
 * Success callback for a bidding request. It logs the parsed BiddingModel lazily, then reports the
 * model's bidReqMap to SmartDrop under the ad position's type. After that it forwards the model to
 * the caller's ResponseListener.
 */
package com.homework.alrato.strategy;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.SmartDrop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.net.NetRequest;

public final class BiddingResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdPos adPos;
    public final BiddingModel.Request request;

    public BiddingResponseListener(BiddingModel.Request request2, AdPos adPos2, com.homework.fastad.strategy.ResponseListener responseListener) {
        this.request = request2;
        this.adPos = adPos2;
        this.listener = responseListener;
    }

    // Qualified to keep it apart from the inherited NetRequest.ResponseListener
    public final com.homework.fastad.strategy.ResponseListener listener;

    /**
     * The object is cast to BiddingModel, so any other type throws ClassCastException. Two
     * PatchProxy checks run in turn, and either one can replace the body.
     */
    public void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 30301, new Class[]{Object.class}, Void.TYPE).isSupported) {
            BiddingModel biddingModel = (BiddingModel) obj;
            if (!PatchProxy.proxy(new Object[]{biddingModel}, this, changeQuickRedirect, false, 30300, new Class[]{BiddingModel.class}, Void.TYPE).isSupported) {
                AlraToLog.logDebugLazy(new BiddingLogSupplier(this.request, biddingModel));
                // A null response skips the SmartDrop report because there is no bidReqMap to
                // send.
                if (biddingModel != null) {
                    SmartDrop.reportSmartDropResult(this.adPos.adType, biddingModel.bidReqMap);
                }
                // Forwarded even when null, so the caller must handle a null model.
                this.listener.onResponse(biddingModel);
            }
        }
    }
}
