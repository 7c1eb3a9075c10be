// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): told when its
// configuration has loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
