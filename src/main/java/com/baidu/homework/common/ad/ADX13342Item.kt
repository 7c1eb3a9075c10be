/*
 * Wraps an exchange list item and copies its course name, image, two titles, finish time, price,
 * button text and three tags into read-only properties once, at construction.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX13342Item(position: String?, item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val courseName: String = item.coursename
    val img: String = item.img
    val adTitle: String = item.adtitle
    val finishTime: String = item.finishtime
    val currentPrice: String = item.currentprice
    val adTitle2: String = item.adtitle2
    val buttonContent: String = item.buttoncontent
    val tag1: String = item.tag1
    val tag2: String = item.tag2
    val tag3: String = item.tag3
}
