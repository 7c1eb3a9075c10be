package android.support.v4.media;

/**
 * Shared string helper: prefix + value.
 */
public final class PrefixedValue {
    public static String a(Object value, String prefix) {
        return prefix + value;
    }
}
