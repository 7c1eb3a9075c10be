/*
 * Exposes the keys of an OrderedMap as a live set: size and lookups read the map, removals delete
 * whole entries from it, and adding keys is refused.
 */
package map.views

import collect.AbstractWrappedSet

class KeySet<E>(private val map: OrderedMap<E, *>) : AbstractWrappedSet<E>() {
    override val size: Int get() = map.size
    override fun contains(element: E): Boolean = map.containsKey(element)
    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<E> = OrderedMap.KeyIterator(map)

    /**
     * Looks up the key's position and removes the entry at that index; a negative index means the
     * key is absent and nothing changes.
     */
    override fun remove(element: E): Boolean {
        map.checkIsMutable()
        val index = map.indexOfKey(element)
        if (index < 0) {
            return false
        } else {
            map.removeAt(index)
            return true
        }
    }

    /**
     * Runs the map's mutability check before deferring to the base bulk removal.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()

        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        map.checkIsMutable()

        return super.retainAll(elements)
    }
}
