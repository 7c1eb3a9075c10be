package androidx.constraintlayout.utils.widget;

import android.graphics.RectF;

/**
 * Shared helper: the horizontal centring offset of a rectangle, (width - rect width) / divisor.
 */
public final class CenterOffset {
    public static float b(RectF rect, float width, float divisor) {
        return (width - rect.width()) / divisor;
    }

    public static float b(RectF rect, int width, float divisor) {
        return (width - rect.width()) / divisor;
    }
}
