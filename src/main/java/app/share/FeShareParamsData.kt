/*
 * Immutable holder for the parameters of a share request. As a data class it has value equality,
 * copy and component functions.
 */
package app.share

data class FeShareParamsData(
    val supportDyXhs: Boolean,
    val scene: String,
    val hasAnalysis: Boolean,
    val forbiddenReqMarket: Boolean,
    val feCurIndex: Int,
    val sceneTag: String,
    val aiExif: String,
    val isAiIcon: Int,
    val produceId: String,
    val url: String,
    val isAiWriting: Int,
    val generateState: Int
)
