package compat;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * A view step of API 26 and later that the app's widgets call behind their own version check.
 */
@RequiresApi(26)
public final class VibrationEffectFactory {

    /**
     * The API 26 view step that the print page's step seek bar takes behind its version check. The
     * caller shows only that; turning off the default focus highlight over the bar's own drawing is
     * inferred, not known.
     */
    public static void apply(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
}
