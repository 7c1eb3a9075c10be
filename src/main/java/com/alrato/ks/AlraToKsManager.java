package com.alrato.ks;

import com.kwad.sdk.api.KsCustomController;

/**
 * Kuaishou SDK settings of the ad aggregator: the app's custom controller (what the SDK may read
 * from the device), set by the app before the SDK is started.
 */
public class AlraToKsManager {
    public static KsCustomController ksCustomController;
}
