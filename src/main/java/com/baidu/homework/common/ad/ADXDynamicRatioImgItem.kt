package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

/**
 * An image ad shown at its own width-to-height ratio; the size is copied once at construction.
 */
class ADXDynamicRatioImgItem(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val width: Int = item.width
    val height: Int = item.height
}
