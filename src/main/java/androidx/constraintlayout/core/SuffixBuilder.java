package androidx.constraintlayout.core;

/**
 * Shared helper: a builder that starts with a value and a suffix.
 */
public final class SuffixBuilder {
    public static StringBuilder c(Object value, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(suffix);
        return sb;
    }
}
