// Stand-in for the ad network SDK (com.kwad, not served by any registry): a loaded feed
// ad; the stand-in never loads one.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
