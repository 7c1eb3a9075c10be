package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * The course that a paid order opens and where the user goes next: a mini program, customer
 * service (kfLink, corpId) or a customer-acquisition page.
 */
public class Payresult implements Serializable {

    public long courseId = 0L;
    /** 1 when the course is delayed. */
    public long courseDelayStatus = 0L;
    public String labelAppleId = "";
    public String jumpUrl = "";
    public String kfLink = "";
    public String corpId = "";
    public boolean isFast = true;
    public String customerAcquisitionLink = "";

    public static class Input extends ImpInput {
        private Input(String orderIds, String isZero, String skuIds, String scPathType, String delayPathType, String flowPond, String appId, int source, String actId, String extData) {
            super(Payresult.class, "/cube/api/native/pay/result", "orderIds", orderIds, "isZero", isZero, "skuIds", skuIds, "scPathType", scPathType, "delayPathType", delayPathType, "flowPond", flowPond, "appId", appId, "source", source, "actId", actId, "extData", extData);
        }

        public static Input buildInput(String orderIds, String isZero, String skuIds, String scPathType, String delayPathType, String flowPond, String appId, int source, String actId, String extData) {
            return new Input(orderIds, isZero, skuIds, scPathType, delayPathType, flowPond, appId, source, actId, extData);
        }
    }
}
