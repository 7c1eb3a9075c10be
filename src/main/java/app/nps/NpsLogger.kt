package app.nps

object NpsLogger {

    /**
     * Discards every message. The tag defaults to "TTT" and is never read.
     */
    @JvmStatic
    @JvmOverloads
    fun log(str: String, tag: String = "TTT") {
        // no output is written
    }
}
