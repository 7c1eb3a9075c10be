// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): what the app
// lets it read from the device.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUseLocation() {
        return true;
    }

    public GMLocation getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean appList() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }
}
