package xm;

/**
 * The media code's argument check: a throws IllegalArgumentException when the condition is false.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
