package androidx.collection;

/**
 * Shared log-line helpers.
 */
public final class LogLineBuilder {
    /** s1 + first + s2 + second + s3. */
    public static StringBuilder b(Object first, Object second, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(first);
        sb.append(s2);
        sb.append(second);
        sb.append(s3);
        return sb;
    }

    /** Appends key1, value1, key2 and value2. */
    public static void d(Object value1, String key1, String key2, Object value2, StringBuilder sb) {
        sb.append(key1);
        sb.append(value1);
        sb.append(key2);
        sb.append(value2);
    }
}
