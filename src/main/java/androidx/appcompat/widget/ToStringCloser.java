package androidx.appcompat.widget;

/**
 * Shared toString helper: appends the last value and the closing character.
 */
public final class ToStringCloser {
    public static String c(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
