package compat;

import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * A view step of API 26 and later that the app's widgets call behind their own version check.
 */
@RequiresApi(26)
public final class VibrationEffectFactory {

    /** A view that draws its own states (the print page's step seek bar) gets no default focus highlight over them. */
    public static void apply(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
}
