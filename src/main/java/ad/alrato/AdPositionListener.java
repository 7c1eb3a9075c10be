/*
 * Receives lifecycle events for an ad position, each tagged with a nullable CodePos: request
 * start, result, shown, skipped, failed, loaded, closed and timed out. Request start, shown and
 * failed also carry a nullable AdError, and the result comes with a DisplayConfig declared
 * non-null.
 */
package ad.alrato;

import app.data.DisplayConfig;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdPositionListener {
    void onAdFailed(@Nullable AdError error, @Nullable CodePos codePos);

    void onAdRequestStart(@Nullable AdError error, @Nullable CodePos codePos);

    void onAdResult(@Nullable CodePos codePos, @NotNull DisplayConfig displayConfig);

    void onAdShown(@Nullable AdError error, @Nullable CodePos codePos);

    void onAdSkip(@Nullable CodePos codePos);

    void onPositionClosed(@Nullable CodePos codePos);

    void onPositionLoaded(@Nullable CodePos codePos);

    void onPositionTimeout(@Nullable CodePos codePos);
}
