package androidx.collection;

/**
 * Shared string helper: four parts joined.
 */
public final class f_2 {
    public static String a(Object v1, Object v2, Object v3, Object v4) {
        return "" + v1 + v2 + v3 + v4;
    }
}
