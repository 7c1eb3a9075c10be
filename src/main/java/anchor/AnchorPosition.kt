package anchor

/**
 * Ordinals follow declaration order. Add new positions at the end so existing ordinal values stay
 * stable.
 */
enum class AnchorPosition {
    /**
     * 默认位置
     */
    DEFAULT,

    /**
     * 左侧
     */
    LEFT,

    /**
     * 右侧
     */
    RIGHT,

    /**
     * 上侧
     */
    TOP,

    /**
     * 下侧
     */
    BOTTOM,

    /**
     * 水平自适应
     */
    AUTO_HORIZONTAL,

    /**
     * 垂直自适应
     */
    AUTO_VERTICAL,

    /**
     * 两侧自适应(水平/垂直)
     */
    AUTO_SIDE,

    /**
     * 结算结果位置: 左侧
     */
    RESULT_LEFT,

    /**
     * 结算结果位置: 右侧
     */
    RESULT_RIGHT,

    /**
     * 结算结果位置: 上侧
     */
    RESULT_TOP,

    /**
     * 结算结果位置: 下侧
     */
    RESULT_BOTTOM,

    /**
     * 结算结果位置: 水平自适应
     */
    RESULT_HORIZONTAL,

    /**
     * 结算结果位置: 垂直自适应
     */
    RESULT_VERTICAL,

    /**
     * 结算结果位置: 两侧自适应(水平/垂直)
     */
    RESULT_SIDE
}
