// Stand-in for the ad network SDK (com.kwad, not served by any registry): a splash
// monitoring record.
package com.kwad.components.ad.splashscreen.monitor;

public class SplashMonitorInfo {
    private int status;

    public SplashMonitorInfo setStatus(int status) {
        this.status = status;
        return this;
    }
}
