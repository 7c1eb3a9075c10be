/*
 * Contract for reacting to an ad being shown, possibly skipped, and to it being closed.
 */
package ad.splash;

import org.jetbrains.annotations.NotNull;

public interface AdCallback {

    void onAdShown(@NotNull String title, @NotNull String position, boolean isSkipped);

    void onAdClosed(@NotNull String title, @NotNull String position, boolean isFirstShow);
}
