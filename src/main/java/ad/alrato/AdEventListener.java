/*
 * Callbacks one ad reports through: the load result, exposure, click, close and errors. It also
 * delivers an extra-info object declared never null.
 */
package ad.alrato;

import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.util.AdError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdEventListener {
    void onAdClicked();

    void onAdClose();

    void onAdError(@Nullable AdError error);

    void onAdExposure();

    void onAdLoaded(@Nullable AdError error);

    void onExtraInfo(@NotNull AlraToExtraInfo alraToExtraInfo);
}
