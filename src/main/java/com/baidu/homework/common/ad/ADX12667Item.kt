/*
 * Wraps an exchange list item and copies its image, four titles and current price into read-only
 * properties once, when the item is constructed.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX12667Item(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val img: String = item.img
    val adTitle: String = item.adtitle
    val adTitle2: String = item.adtitle2
    val currentPrice: String = item.currentprice
    val adtitle3: String = item.adtitle3
    val adtitle4: String = item.adtitle4
}
