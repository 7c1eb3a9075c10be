package collect;

import com.baidu.homework.base.Pair2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map building helpers: the maps keep the order of the pairs, and a later pair with the same key
 * replaces an earlier one.
 */
public class MapUtils {

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair2<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        for (Pair2<K, V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOfPairs(Pair2<K, V>... pairs) {
        return mapOf(pairs);
    }

    /** A hash map capacity that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
