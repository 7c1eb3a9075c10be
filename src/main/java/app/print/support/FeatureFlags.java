/*
 * Exposes one on/off switch that always reports disabled.
 */
package app.print.support;

public class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
