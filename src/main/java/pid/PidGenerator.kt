package pid

/**
 * Ids of search records made on the device: the prefix followed by the time in ms, as records
 * without a server id are keyed.
 */
object PidGenerator {
    @JvmStatic
    fun generate(timeMillis: Long, prefix: String): String = prefix + timeMillis
}
