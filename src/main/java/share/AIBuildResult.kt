/*
 * Immutable AI build response holder; the string fields default to empty strings and result
 * defaults to -1.
 */
package share

data class AIBuildResult(
    val sid: String = "",
    val result: Int = -1,
    val shareUrl: String = "",
    val aiUrl: String = "",
    val aiExif: String = ""
)
