/*
 * Receives the result of the A-side bidding request and hands it to the owning ComparatorUtil
 * through its static onBiddingResult, with true marking the A side. Errors and responses take the
 * same route, and an error passes a null model. Each method first returns early when PatchProxy
 * reports that an installed patch handled the call.
 */
package com.homework.fastad.strategy;

import android.os.SystemClock;

import com.baidu.homework.common.net.NetException;
import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.strategy.ComparatorUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import debug.DebugConfig;
import com.homework.alrato.util.AlraToLog;

public final class BiddingAListener implements ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared against SystemClock.elapsedRealtime(), so it must come from that same clock; for
     * example, a start of 1000 and an arrival at 1250 logs 250 ms.
     */
    public final long startTime;
    public final ComparatorUtil owner;

    public BiddingAListener(ComparatorUtil comparatorUtil, long startTime) {
        this.owner = comparatorUtil;
        this.startTime = startTime;
    }

    @Override
    public final void onError(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 30276, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The exception itself is dropped, so only the side flag and a null model reach the owner.
        ComparatorUtil.onBiddingResult(this.owner, true, null);
    }

    public final void onResponse(BiddingModel response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30275, new Class[]{BiddingModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(this.owner.tag + "接收A Bidding 请求结果 耗时：" + (SystemClock.elapsedRealtime() - this.startTime));
        }
        ComparatorUtil.onBiddingResult(this.owner, true, response);
    }

    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30277, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw ResponseListener type delivers Object, and anything other than a BiddingModel or
        // null throws ClassCastException here.
        onResponse((BiddingModel) response);
    }

}
