package androidx.constraintlayout.core.state;

/**
 * Shared helper: appends value1, key1, value2 and key2 in that order.
 */
public final class KeyValueAppender {
    public static void b(Object value1, Object value2, String key1, String key2, StringBuilder sb) {
        sb.append(value1);
        sb.append(key1);
        sb.append(value2);
        sb.append(key2);
    }
}
