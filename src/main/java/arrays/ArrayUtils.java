package arrays;

import java.util.Arrays;

/**
 * Array helpers for the stat calls' key/value lists.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new array with first's elements followed by second's. */
    public static <T> T[] concat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
