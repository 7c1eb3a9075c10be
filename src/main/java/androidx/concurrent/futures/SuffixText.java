package androidx.concurrent.futures;

/**
 * Shared string helpers: a value followed by a suffix.
 */
public final class SuffixText {
    public static String c(Object value, String suffix) {
        return value + suffix;
    }

    public static String d(Object prefix, String suffix) {
        return prefix + suffix;
    }
}
