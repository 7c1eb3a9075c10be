/*
 * Looks up key in map and returns boxed 0 when the key is absent.
 */
package androidx.core.location;

import java.util.Map;

public final class h_2 {
    public static Object c(Integer key, Map map) {
        return map.getOrDefault(key, 0);
    }
}
