/*
 * Map that also exposes an underlying map object through getNativeMap, typed only as Object.
 */
package collect;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, markers.IteratorMarker {
    Object getNativeMap();
}
