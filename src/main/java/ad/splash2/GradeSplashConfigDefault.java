/*
 * Adds nothing to GradeSplashConfig; its priority is still the current grade.
 */
package ad.splash2;

public final class GradeSplashConfigDefault extends GradeSplashConfig {
}
