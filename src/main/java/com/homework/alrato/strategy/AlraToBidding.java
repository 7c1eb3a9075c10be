/*
 * Builds a dynamic bidding request for an ad position from a list of server bidding ad networks
 * and sends it with NetRequest. The request object is shared by BiddingResponseListener and
 * BiddingErrorListener, and both pass the outcome to the caller's ResponseListener. A second entry
 * point reads AdFreeConfigHolder's per-flow-group frequency counts and turns today's counts into a
 * parameter string.
 */
package com.homework.alrato.strategy;

import com.baidu.homework.activity.midario.fragment.MidaRioConfigSupplier;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.TimeUtils;
import com.alrato.baidu.DispatchFunction0;
import com.google.gson.Gson;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.BiddingModel;
import com.homework.alrato.model.ServerBiddingAdn;
import com.homework.alrato.model.AdPosFrequencyModel;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.SessionIds;
import com.homework.fastad.strategy.ResponseListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.frequency.AdFreeConfigHolder;
import ad.splash.cache.ApiSplashCacheManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AlraToBidding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any exception while building, logging or sending is caught, including a null adPos at the
     * flowHit read. It reaches the caller as onError with LOCAL_ERROR_C, so the caller sees the
     * failure through the same listener as a network error.
     */
    public static void requestBidding(List<ServerBiddingAdn> list, AdPos adPos, int i, String str, ResponseListener responseListener) {
        int i2 = 0;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(0), list, adPos, Integer.valueOf(0), Integer.valueOf(i), str, responseListener}, (Object) null, changeQuickRedirect, true, 30284, new Class[]{Integer.TYPE, List.class, AdPos.class, Integer.TYPE, Integer.TYPE, String.class, ResponseListener.class}, Void.TYPE).isSupported) {
            try {
                String json = new Gson().toJson((Object) list);
                int i3 = 0;
                // Without a flowHit, both the flow group id and the experiment group id stay 0 in
                // the request.
                if (adPos.flowHit != null) {
                    i2 = adPos.flowHit.flowGroupId;
                    i3 = adPos.flowHit.expGroupId;
                }
                BiddingModel.Request create = BiddingModel.Request.create(i2, i3, json, adPos.adPosReqId, SessionIds.getSessionId(), i, ApiSplashCacheManager.INSTANCE.getCachedPrice(adPos), str);
                AlraToLog.logDebugLazy(new DispatchFunction0(1, create, adPos));
                // The list is already in the request as JSON. Here a null list and null entries
                // are skipped, and each non-null network gets its own lazy debug line.
                if (list != null) {
                    for (ServerBiddingAdn serverBiddingAdn : list) {
                        if (serverBiddingAdn != null) {
                            AlraToLog.logDebugLazy(new DynamicBidReqLogMessage(create, serverBiddingAdn));
                        }
                    }
                }
                // Both listeners keep the same request object, so their logs can name the request
                // that produced a response or an error.
                NetRequest.request(null, create, new BiddingResponseListener(create, adPos, responseListener), new BiddingErrorListener(create, responseListener));
            } catch (Exception e) {
                e.printStackTrace();
                AlraToLog.logErrorLazy(new MidaRioConfigSupplier(2));
                // A null exception message becomes "", so the NetException never carries a null
                // text.
                responseListener.onError(new NetException(ErrorCode.LOCAL_ERROR_C, e.getMessage() != null ? e.getMessage() : ""));
            }
        }
    }

    /**
     * Returns "" when there is no frequency model, no flow-group map or an empty map. Otherwise it
     * keeps only the entries dated today, as flow-group key to dayDeviceCount.
     */
    public static String buildFrequencyParam() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 30285, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (AdFreeConfigHolder.frequencyModel == null || AdFreeConfigHolder.frequencyModel.frequencyFlowGroupMap == null || AdFreeConfigHolder.frequencyModel.frequencyFlowGroupMap.isEmpty()) {
            return "";
        }
        Iterator<Map.Entry<String, AdPosFrequencyModel.FrequencyModel>> it = AdFreeConfigHolder.frequencyModel.frequencyFlowGroupMap.entrySet().iterator();
        // Entries from other days are left out. For example, {"12": today, count 3; "15":
        // yesterday, count 5} yields {"12":3}.
        String formatDateTime = TimeUtils.formatDateTime(System.currentTimeMillis());
        HashMap hashMap = new HashMap();
        while (it.hasNext()) {
            Map.Entry next = it.next();
            // Entries with a null key or a null value are skipped rather than put into the map.
            if (!(next == null || next.getKey() == null || next.getValue() == null)) {
                String str = (String) next.getKey();
                AdPosFrequencyModel.FrequencyModel frequencyModel = (AdPosFrequencyModel.FrequencyModel) next.getValue();
                if (formatDateTime.equals(frequencyModel.dayDeviceDate)) {
                    hashMap.put(str, Integer.valueOf(frequencyModel.dayDeviceCount));
                }
            }
        }
        // If no entry matched today, the result is "" rather than an empty JSON object. Otherwise
        // "d1=" and the Gson JSON of the map go to PrefixText.b.
        return hashMap.isEmpty() ? "" : androidx.constraintlayout.core.motion.key.PrefixText.b("d1=", new Gson().toJson(hashMap));
    }
}
