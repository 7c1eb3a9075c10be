package androidx.collection;

/**
 * Shared string helper of the statistics calls: a value followed by a suffix.
 */
public final class ValueSuffixText {
    public static String b(Object value, String suffix) {
        return value + suffix;
    }
}
