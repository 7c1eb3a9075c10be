package androidx.appcompat.view;

/**
 * Shared helper: a builder that holds prefix, value and suffix.
 */
public final class WrappedTextBuilder {
    public static StringBuilder d(String prefix, Object value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }
}
