package dpsdk

/**
 * Stand-in for the device-protection SDK whose ticket goes out with every request as
 * "Dp-Ticket". That SDK and its server are not part of this build, so initialize only marks the
 * manager ready and no ticket is issued: getTicket gives an empty ticket. isAppActivited records
 * that the user has gone past the launcher and home screens.
 */
object DpSdkManager {
    @JvmField
    @Volatile
    var isAppActivited: Boolean = false

    @Volatile
    var initialized: Boolean = false
        private set

    @JvmStatic
    fun initialize() {
        initialized = true
    }

    @JvmStatic
    fun getTicket(): String = ""
}
