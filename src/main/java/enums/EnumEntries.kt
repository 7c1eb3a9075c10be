package enums

/**
 * Wraps the given enum constants into an [EnumEntryList].
 */
@PublishedApi
@SinceKotlin("1.8")
internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> =
    EnumEntryList(entries)
