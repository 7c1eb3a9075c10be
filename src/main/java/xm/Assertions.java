package xm;

/**
 * The media code's argument check: checkArgument throws IllegalArgumentException when the condition is false.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
