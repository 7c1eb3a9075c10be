package androidx.appcompat.app;

/**
 * Shared string helper: three parts joined.
 */
public final class g_2 {
    public static String e(Object first, String middle, Object last) {
        return first + middle + last;
    }
}
