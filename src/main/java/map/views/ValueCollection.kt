/*
 * Exposes the values of an OrderedMap as a live collection: membership and emptiness read the map,
 * removals delete whole entries, and adding values is refused.
 */
package map.views

import collect.AbstractWrappedCollection

class ValueCollection<V>(private val map: OrderedMap<*, V>) : AbstractWrappedCollection<V>() {
    override fun contains(element: V): Boolean = map.containsValue(element)
    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    /**
     * Clearing empties the underlying map, keys included.
     */
    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<V> = OrderedMap.ValueIterator(map)

    /**
     * Removes only the entry at the single index indexOfValue reports, so each call drops one
     * mapping even if the value occurs under several keys.
     */
    override fun remove(element: V): Boolean {
        map.checkIsMutable()
        val index = map.indexOfValue(element)
        if (index < 0) {
            return false
        } else {
            map.removeAt(index)
            return true
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.checkIsMutable()

        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.checkIsMutable()

        return super.retainAll(elements)
    }
}
