/*
 * Wraps an exchange list item, copying only its image and title at construction.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX12666Item(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val img: String = item.img
    val adTitle: String = item.adtitle
}
