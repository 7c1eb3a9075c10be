// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the settings an
// adapter is handed for one request.
package com.bytedance.msdk.adapter.config.nativead;

import com.bytedance.msdk.api.common.nativead.AdSettings;

public class AdapterSettings {
    private final AdSettings settings;

    public AdapterSettings(AdSettings settings) {
        this.settings = settings;
    }

    public AdSettings getSettings() {
        return settings;
    }
}
