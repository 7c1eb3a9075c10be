package geometry;

import android.graphics.RectF;

/**
 * Rectangle arithmetic of the touch image views.
 */
public final class RectMath {
    /** The rect's height divided by divisor, plus offset: e.g. half the image height below the view's middle. */
    public static float dividedHeightPlus(RectF rect, float divisor, int offset) {
        return rect.height() / divisor + offset;
    }
}
