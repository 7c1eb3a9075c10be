package androidx.collection;

/**
 * Shared helper: a file name from a prefix builder, the current time and a suffix.
 */
public final class TimestampFileName {
    public static String b(String suffix, StringBuilder sb) {
        sb.append(System.currentTimeMillis());
        sb.append(suffix);
        return sb.toString();
    }
}
