package collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List building helpers.
 */
public class CollectionUtils2 {

    /** A fixed-size list over the given items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The index of the last element; -1 for an empty list. */
    public static int getLastIndex(List<?> list) {
        return list.size() - 1;
    }
}
