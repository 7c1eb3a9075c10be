package androidx.concurrent.futures;

/**
 * Shared string helper: five parts joined.
 */
public final class FivePartText {
    public static String b(Object v1, Object v2, Object v3, Object v4, Object v5) {
        return "" + v1 + v2 + v3 + v4 + v5;
    }
}
