/*
 * Callbacks a video ad reports across its lifecycle, from loading with extra dialog parameters
 * through caching, showing, completion and closing.
 */
package ad;

import ad.alrato.AdEventListener;

public interface VideoAdListener extends AdEventListener {
    void onAdShown();

    void onVideoCached();

    void onAdClosed();

    void onVideoComplete();

    void onAdLoaded(DialogParams extra);
}
