// Stand-in for the ad network SDK (com.qq.e, not served by any registry): its version strings.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }

    public static String getPluginVersion() {
        return "stand-in";
    }
}
