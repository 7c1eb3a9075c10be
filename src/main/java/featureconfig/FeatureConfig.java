package featureconfig;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Switches features on at start-up: each feature applies its own setting.
 */
public final class FeatureConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FeatureConfig() {
    }

    /**
     * One feature that can be switched on.
     */
    public interface Feature {
        void apply();
    }

    public static void apply(Feature feature) {
        feature.apply();
    }
}
