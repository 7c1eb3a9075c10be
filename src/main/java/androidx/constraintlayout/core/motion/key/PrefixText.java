package androidx.constraintlayout.core.motion.key;

/**
 * Shared string helper: a prefix followed by a value.
 */
public final class PrefixText {
    public static String b(String prefix, Object value) {
        return prefix + value;
    }
}
