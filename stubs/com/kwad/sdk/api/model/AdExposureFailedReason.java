// Stand-in for the ad network SDK (com.kwad, not served by any registry): why an ad was
// not shown.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
