// Replacement for part of the ad SDK (com.bytedance.sdk, not served by any registry): reads an
// ad's material.
package com.bytedance.sdk.openadsdk.core.model;

public final class AdMaterialUtils {
    private AdMaterialUtils() {
    }

    public static boolean isAppInfoDisabled(AdMaterial material) {
        return material == null || material.isAppInfoDisabled();
    }
}
