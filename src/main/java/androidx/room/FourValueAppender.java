package androidx.room;

/**
 * Shared helper: four values appended to a builder in order.
 */
public final class FourValueAppender {
    public static void d(StringBuilder sb, Object v1, Object v2, Object v3, Object v4) {
        sb.append(v1);
        sb.append(v2);
        sb.append(v3);
        sb.append(v4);
    }
}
