// Stand-in for the ad network SDK (com.kwad, not served by any registry): hands out the
// loader, whose every load fails.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
