/*
 * Wraps an exchange list item as an ad item and copies fifteen of its fields, six of them header
 * images, into read-only properties once, at construction.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX12680Item(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val moduleName: String = item.modulename
    val adTitle: String = item.adtitle
    val finishTime: String = item.finishtime
    val img: String = item.img
    val adTitle2: String = item.adtitle2

    /**
     * The six header images come from differently named source fields, in order: left, img2 to
     * img4, right, then right-bottom.
     */
    val headImg1: String = item.leftimg
    val headImg2: String = item.img2
    val headImg3: String = item.img3
    val headImg4: String = item.img4
    val headImg5: String = item.rightimg
    val headImg6: String = item.rightbottomimg
    val adTitle3: String = item.adtitle3
    val adTitle4: String = item.adtitle4
    val currentPrice: String = item.currentprice
    val buttonContent: String = item.buttoncontent
}
