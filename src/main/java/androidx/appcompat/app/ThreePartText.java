package androidx.appcompat.app;

/**
 * Shared string helper: three parts joined.
 */
public final class ThreePartText {
    public static String e(Object first, String middle, Object last) {
        return first + middle + last;
    }
}
