package app.utils

/**
 * The text-merge rule of the correction page's streamed text (DispatchFunction1): a piece either
 * rewrites the text shown so far or is appended to it.
 */
object StringUtils2 {

    /**
     * Whether the piece rewrites the text so far instead of following it: it starts with a carriage
     * return, the usual mark of a line that is written over ("\rabc" replaces, "abc" is appended).
     */
    @JvmStatic
    fun shouldReplace(text: String): Boolean = text.startsWith("\r")
}
