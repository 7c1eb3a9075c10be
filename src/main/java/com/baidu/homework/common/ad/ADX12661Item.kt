/*
 * Wraps an exchange list item as an ad item and copies nine of its fields into read-only
 * properties once, at construction, so later changes to item do not reach them.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX12661Item(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val moduleName: String = item.modulename
    val adTitle3: String = item.adtitle3
    val finishTime: String = item.finishtime
    val img: String = item.img
    val tag1: String = item.tag1
    val adTitle: String = item.adtitle
    val adTitle2: String = item.adtitle2
    val currentPrice: String = item.currentprice
    val buttonContent: String = item.buttoncontent
}
