package androidx.core.graphics;

/**
 * Shared toString helper: appends the last value and the closing character.
 */
public final class ToStringHelper {
    public static String b(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
