package ad.flow2

/**
 * Height settings of a feed express ad: whether its height adapts to the rendered content, the
 * height to use otherwise, and the cap (dp) on the extra click area below it (0 or less: no cap).
 */
data class FlowExpressHeightConfig(
    val adaptiveHeight: Boolean,
    val defaultHeight: Int,
    val maxExtraAreaHeight: Int
)
