// Stand-in for the ad network SDK (com.kwad, not served by any registry): extra options of
// a native ad request.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    private boolean enableShake;

    public NativeAdExtraData setEnableShake(boolean enable) {
        enableShake = enable;
        return this;
    }
}
