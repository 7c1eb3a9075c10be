package ad.alrato;

import com.homework.alrato.flow.AlraToExtraInfo;
import com.homework.alrato.util.AdError2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The error may be null in both onAdError and onAdLoaded.
 */
public interface AdEventListener {
    void onAdClicked();

    void onAdClose();

    void onAdError(@Nullable AdError2 error);

    void onAdExposure();

    void onAdLoaded(@Nullable AdError2 error);

    void onExtraInfo(@NotNull AlraToExtraInfo alraToExtraInfo);
}
