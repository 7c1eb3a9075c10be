// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): what a custom
// network adapter is started with.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
    private final String appId;
    private final String appKey;

    public GMCustomInitConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return "GMCustomInitConfig{appId='" + appId + "', appKey='" + appKey + "'}";
    }
}
