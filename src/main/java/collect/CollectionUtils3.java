package collect;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list in place by its elements' natural order.
 */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }
}
