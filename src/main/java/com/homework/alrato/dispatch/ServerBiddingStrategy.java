/*
 * Asks the server to rank the candidate ad networks for one ad position into a queue of code
 * positions. The result goes to CodePosListener.onCodePosReady, where null stands for failure. The
 * request carries the strategy version from AdStrategyManager, the position id, the flow and
 * experiment group ids, and the candidate list serialized as JSON.
 */
package com.homework.alrato.dispatch;

import android.app.Activity;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.google.gson.Gson;
import com.homework.alrato.model.AdPosConfig;
import com.homework.alrato.model.AdQueueModel;
import com.homework.alrato.model.ServerBiddingAdn;
import com.homework.alrato.util.AlraToLog;

import java.lang.ref.SoftReference;
import java.util.List;

public class ServerBiddingStrategy {

    /**
     * 请求服务端广告队列，结果通过listener回调，失败时回调null
     */
    public static void queryBiddingQueue(List<ServerBiddingAdn> queryAdList, AdPosConfig adPosConfig,
                                         final SoftReference<Activity> actRef, final CodePosListener listener) {
        try {
            String adnList = new Gson().toJson(queryAdList);
            int strategyVersion = AdStrategyManager.getInstance().getVersion();
            // Both group ids stay 0 when the position has no flowHit.
            int flowGroupId = 0;
            int expGroupId = 0;
            if (adPosConfig.flowHit != null) {
                flowGroupId = adPosConfig.flowHit.flowGroupId;
                expGroupId = adPosConfig.flowHit.expGroupId;
            }
            AdQueueModel.AdQueueRequest request = AdQueueModel.AdQueueRequest.create(strategyVersion,
                    adPosConfig.adResPosId, flowGroupId, expGroupId, adnList);

            // If the activity reference is absent or has been cleared, null is passed as the
            // context.
            NetRequest.request(actRef != null ? actRef.get() : null, request, new NetRequest.ResponseListener<AdQueueModel>() {
                @Override
                public void onResponse(AdQueueModel result) {
                    handleQueue(result);
                }

                private void handleQueue(AdQueueModel result) {
                    // A null response becomes a null list, so the listener cannot tell it apart
                    // from a failed request.
                    List codePodList = result == null ? null : result.codePosList;
                    if (listener != null) {
                        listener.onCodePosReady(codePodList);
                    }
                }
            }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetException error) {
                    // Logging needs a non-null error, but the listener is notified either way.
                    if (error != null) {
                        AlraToLog.logDebug("ServerBiddingStrategy:服务端队列返回" + error);
                    }
                    if (listener != null) {
                        listener.onCodePosReady(null);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request, such as a null adPosConfig,
            // still ends in a null callback, so the caller is not left waiting.
            e.printStackTrace();
            AlraToLog.logDebug("ServerBiddingStrategy:请求服务端队列异常");
            if (listener != null) {
                listener.onCodePosReady(null);
            }
        }
    }
}
