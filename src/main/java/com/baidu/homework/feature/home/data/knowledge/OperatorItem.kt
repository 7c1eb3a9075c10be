package com.baidu.homework.feature.home.data.knowledge

/**
 * Every parameter has a default, so this can be built with no arguments.
 */
data class OperatorItem(
    @JvmField val iconImgUrl: String = "",
    @JvmField val jumpUrl: String = "",
    @JvmField val bType: Int = 0,
    @JvmField val bid: Int = 0,
) {
    /** The order the operation-entry responses give: jump type, id, image, link. */
    constructor(bType: Int, bid: Int, iconImgUrl: String, jumpUrl: String) : this(iconImgUrl, jumpUrl, bType, bid)
}
