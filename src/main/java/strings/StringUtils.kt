package strings

/**
 * String helpers of the correction views.
 */
object StringUtils {
    /** The text repeated count times ("." and 3 give "..."); a count below 1 gives "". */
    @JvmStatic
    fun repeat(text: String, count: Int): String = if (count < 1) "" else text.repeat(count)
}
