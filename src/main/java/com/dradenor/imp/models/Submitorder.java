/*
 * Holds the result of an order submission in public fields with empty or zero defaults; its Input
 * sends thirteen parameters, twelve strings and one int, as alternating name and value pairs to
 * ImpInput.
 */
package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * A submitted order: its ids, price and offer times, the payload the pay channel takes (payInfo),
 * and the page that shows the result. payStatus 1: nothing to pay.
 */
public class Submitorder implements Serializable {

    public String orderIds = "";
    public String skuIds = "";
    public long price = 0L;
    public long payStatus = 0L;
    public String payInfo = "";
    /**
     * Has no initializer, unlike the other strings, so a new object holds null here rather than an
     * empty string.
     */
    public String payResultUrl;
    public long expireTime = 0L;
    public long currentTime = 0L;
    public String shortUrl = "";
    public String encodeUid = "";

    public static class Input extends ImpInput {
        private Input(String skuList, String saleChannel, String flowPond, String lastFrom, String appId, String userAgent, String cuid, String vc, String vcname, String os, String payChannel, String ruleId, int isPresent) {
            // Each name sits right before its value, and this order is the order of getParams and
            // toString; isPresent is the only int, and null strings go in as null values.
            super(Submitorder.class, "/cube/api/native/order/submit", "skuList", skuList, "saleChannel", saleChannel, "flowPond", flowPond, "lastFrom", lastFrom, "appId", appId, "userAgent", userAgent, "cuid", cuid, "vc", vc, "vcname", vcname, "os", os, "payChannel", payChannel, "ruleId", ruleId, "isPresent", isPresent);
        }

        public static Input buildInput(String skuList, String saleChannel, String flowPond, String lastFrom, String appId, String userAgent, String cuid, String vc, String vcname, String os, String payChannel, String ruleId, int isPresent) {
            return new Input(skuList, saleChannel, flowPond, lastFrom, appId, userAgent, cuid, vc, vcname, os, payChannel, ruleId, isPresent);
        }
    }
}
