package app.ad.downgrade

/**
 * Which display a feed ad slot belongs to: the single refreshing one, or the main or sub ad of
 * the double display.
 */
enum class AdFlowType {
    ONE,
    DOUBLE_MAIN,
    DOUBLE_SUB,
}
