/*
 * Provides a read-only, random-access list over an array of enum constants, where each constant
 * sits at the index of its ordinal. Because of this layout, lookups check a single slot instead of
 * scanning. Serialization is redirected to EnumEntriesSerialized, and a direct readObject is
 * refused.
 */
package enums

import collect.AbstractReadOnlyList
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.RandomAccess

@SinceKotlin("1.8")
class EnumEntryList<T : Enum<T>>(private val entries: Array<T>) : AbstractReadOnlyList<T>(), EnumEntries<T>,
    RandomAccess, Serializable {
    /**
     * A constant with ordinal k is found at index k. An ordinal beyond the array makes getOrNull
     * return null, which gives false.
     */
    override fun contains(element: T): Boolean {
        if (element is Enum<*>) {
            val ordinal = element.ordinal
            val entry = entries.getOrNull(ordinal)
            return entry == element
        }
        return false
    }

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        if (element is Enum<*>) {
            val ordinal = element.ordinal
            val entry = entries.getOrNull(ordinal)
            return if (entry == element) ordinal else -1
        }
        return -1
    }

    /**
     * Each constant occurs once, so this gives the same result as indexOf.
     */
    override fun lastIndexOf(element: T): Int {
        if (element is Enum<*>) {
            val ordinal = element.ordinal
            val entry = entries.getOrNull(ordinal)
            return if (entry == element) ordinal else -1
        }
        return -1
    }

    /**
     * Throwing here forces deserialization through the writeReplace proxy.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun readObject(input: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")

    private fun writeReplace(): Any =
        EnumEntriesSerialized(entries)
}
