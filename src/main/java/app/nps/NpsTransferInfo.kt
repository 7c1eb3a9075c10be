/*
 * Immutable value holding content text, button text and extra-info string.
 */
package app.nps

data class NpsTransferInfo(
    val contentText: String,
    val btnText: String,
    val extInfoJson: String
)
