/*
 * The serialized form of an enum entry list stores only the enum class, and readResolve rebuilds
 * the list from that class's constants.
 */
package enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val c: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any =
        enumEntries(c.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
