/*
 * Carries the answer of the lpc url request as three strings that stay empty when absent; its
 * Input passes eight string parameters to ImpInput.
 */
package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * Where an added-WeChat action leads: a page (url) or else a mini program (wxUserName, wxpath).
 */
public class Lpcurl implements Serializable {

    public String url = "";
    public String wxUserName = "";
    public String wxpath = "";

    public static class Input extends ImpInput {
        private Input(String taskId, String channelId, String uid, String pvid, String gradeId, String skuId, String actId, String appletTypeId) {
            // Names and values alternate as ImpInput expects, and this order is the order of
            // getParams and toString; a null argument is kept as a null value and prints empty in
            // toString.
            super(Lpcurl.class, "/cube/api/native/lpc/url", "taskId", taskId, "channelId", channelId, "uid", uid, "pvid", pvid, "gradeId", gradeId, "skuId", skuId, "actId", actId, "appletTypeId", appletTypeId);
        }

        public static Input buildInput(String taskId, String channelId, String uid, String pvid, String gradeId, String skuId, String actId, String appletTypeId) {
            return new Input(taskId, channelId, uid, pvid, gradeId, skuId, actId, appletTypeId);
        }
    }
}
