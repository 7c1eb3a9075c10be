// Stand-in for the ad network SDK (com.kwad, not served by any registry): how a video ad
// plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean showLandscape;

    public KsVideoPlayConfig(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }
}
