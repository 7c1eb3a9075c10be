package net.rentarex

/**
 * The private primary constructor orders cause before inputStr, the reverse of the public one.
 */
data class RequestError private constructor(
    val code: Int,
    val message: String,
    val cause: Throwable?,
    val inputStr: String?
) {
    // Public constructor takes the input string before the cause.
    constructor(code: Int, message: String, inputStr: String?, cause: Throwable?) : this(code, message, cause, inputStr)
}
