/*
 * Concrete AdPingSender that adds nothing, sending only the base track-URL pings.
 */
package ads;

public final class AdPingSenderDefault extends AdPingSender {

    public AdPingSenderDefault(ViewVisibilityChecker visibilityChecker, AdInfoBase adInfo) {
        super(visibilityChecker, adInfo);
    }
}
