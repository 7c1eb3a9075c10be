package bubble

import diagnostics.Logger2

/**
 * Shared pieces of the home page's guide bubble: the log it writes its placement to.
 */
object BubbleHelper {
    @JvmField
    val logger: Logger2 = Logger2.forTag("BubbleHelper")
}
