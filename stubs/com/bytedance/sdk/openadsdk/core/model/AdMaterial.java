// Replacement for part of the ad SDK (com.bytedance.sdk, not served by any registry): the material
// of a loaded ad; the stand-in never loads one.
package com.bytedance.sdk.openadsdk.core.model;

public class AdMaterial {
    private final int styleType;
    private final boolean appInfoDisabled;

    public AdMaterial(int styleType, boolean appInfoDisabled) {
        this.styleType = styleType;
        this.appInfoDisabled = appInfoDisabled;
    }

    public int getStyleType() {
        return styleType;
    }

    boolean isAppInfoDisabled() {
        return appInfoDisabled;
    }
}
