package android.support.v4.media;

/**
 * Shared string helper: prefix + value.
 */
public final class a_2 {
    public static String a(Object value, String prefix) {
        return prefix + value;
    }
}
