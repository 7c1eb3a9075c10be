package androidx.core.content.res;

/**
 * Shared helper: an offset that centres a length in a band, (band - length) / divisor + start.
 */
public final class CenterOffset {
    public static float a(float band, float length, float divisor, float start) {
        return (band - length) / divisor + start;
    }
}
