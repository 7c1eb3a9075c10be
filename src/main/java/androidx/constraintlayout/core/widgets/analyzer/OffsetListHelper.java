package androidx.constraintlayout.core.widgets.analyzer;

import android.graphics.RectF;

import java.util.List;

/**
 * Shared helpers: an offset moved by half the free height, and the item counted from the end of
 * a list.
 */
public final class OffsetListHelper {
    /** offset + (total - rect height) / divisor. */
    public static float a(RectF rect, float total, float divisor, float offset) {
        return offset + (total - rect.height()) / divisor;
    }

    /** The item at position size - fromEnd (1 is the last one). */
    public static Object b(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
