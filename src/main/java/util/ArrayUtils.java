package util;

import android.os.Build;

/**
 * Integer helpers for the player's track selection.
 */
public final class ArrayUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    /** Read by callers to load this class early; holds no state. */
    public static int value;

    private ArrayUtils() {
    }

    /** numerator / denominator rounded up. */
    public static int divide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
