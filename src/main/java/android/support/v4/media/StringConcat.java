package android.support.v4.media;

/**
 * Shared string helpers.
 */
public final class StringConcat {
    /** prefix + value + suffix. */
    public static String b(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value. */
    public static String c(Object value, String prefix) {
        return prefix + value;
    }

    /** Appends value and suffix; returns the whole builder text. */
    public static String d(Object value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
