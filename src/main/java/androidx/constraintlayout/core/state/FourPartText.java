package androidx.constraintlayout.core.state;

/**
 * Shared string helper: four parts joined.
 */
public final class FourPartText {
    public static String c(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }
}
