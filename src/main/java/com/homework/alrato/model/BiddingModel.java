package com.homework.alrato.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad server's answer to a dynamic bidding request: per code position id, its fill result for
 * SmartDrop (bidReqMap). Fields are named as the server's JSON keys. Stand-in request: the ad
 * server's bidding endpoint is not in this build (the app names no path for it), so the request has
 * no address; it fails and the caller's error listener hears of it.
 */
public class BiddingModel implements INoProguard, Serializable {
    public Map<String, SmartDropResult> bidReqMap;

    /** One bidding request of an ad position; the logs tell requests apart by this object's identity. */
    public static class Request extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Map<String, Object> params = new HashMap<>();

        private Request() {
            this.__aClass = BiddingModel.class;
            this.__pid = "alrato";
            this.__method = 1;
            this.__url = "";
        }

        /**
         * adnList: the code positions' bidding tokens (ServerBiddingAdn list) as JSON; cachedPrice:
         * the price of the cached API splash ad, -1 with none.
         */
        public static Request create(int flowGroupId, int expGroupId, String adnList, String adPosReqId,
                                     String sessionId, int requestType, int cachedPrice, String adTag) {
            Request request = new Request();
            Map<String, Object> p = request.params;
            p.put("flowGroupId", flowGroupId);
            p.put("expGroupId", expGroupId);
            p.put("adnList", adnList);
            p.put("adPosReqId", adPosReqId);
            p.put("sessionId", sessionId);
            p.put("requestType", requestType);
            p.put("cachedPrice", cachedPrice);
            p.put("adTag", adTag);
            return request;
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
