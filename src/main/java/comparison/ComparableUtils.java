/*
 * Compares two possibly-null Comparable values, ordering null before any non-null value.
 */
package comparison;

import org.jetbrains.annotations.Nullable;

public class ComparableUtils {
    // Null sorts before any non-null value
    @SuppressWarnings("unchecked")
    public static final <T extends Comparable<?>> int compareNullable(@Nullable T first, @Nullable T second) {
        // The identity check covers two nulls and the same object, returning 0 without calling
        // compareTo.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        // The unchecked cast lets compareTo accept second, so values of unrelated types fail
        // inside compareTo.
        return ((Comparable<Object>) first).compareTo(second);
    }
}
