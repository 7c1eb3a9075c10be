package ai;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * The vibration effects of the app's vibrator helpers (API 26 and later).
 */
@RequiresApi(26)
public final class VibrationEffectFactory {

    /** One vibration of the given length at the device's default strength. */
    public static VibrationEffect createOneShotEffect(long milliseconds) {
        return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
