/*
 * Mutable holder for a map of named extra values, passed to AdDisplay.bindAd and
 * VideoAdListener.onAdLoaded.
 */
package ad;

import java.util.Map;

public final class DialogParams {
    public Map<String, Object> extras;

}
