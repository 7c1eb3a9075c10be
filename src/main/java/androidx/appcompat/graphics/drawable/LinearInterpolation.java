package androidx.appcompat.graphics.drawable;

/**
 * Linear interpolation shared by the animations: (end - start) * fraction + base.
 */
public final class LinearInterpolation {
    public static float b(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
