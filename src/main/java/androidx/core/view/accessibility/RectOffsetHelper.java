package androidx.core.view.accessibility;

import android.graphics.RectF;

/**
 * Shared helpers: the vertical centring offset of a rectangle, and string builders.
 */
public final class RectOffsetHelper {
    /** (height - rect height) / divisor. */
    public static float a(RectF rect, float height, float divisor) {
        return (height - rect.height()) / divisor;
    }

    public static float a(RectF rect, int height, float divisor) {
        return (height - rect.height()) / divisor;
    }

    public static String b(int first, int second, String s1, String s2) {
        return s1 + first + s2 + second;
    }

    public static String c(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
