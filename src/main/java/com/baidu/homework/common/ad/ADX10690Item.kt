/*
 * Copies the title and button text from the inherited listItem once, at construction.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.syronix.imp.splash.nativ.ADXAdItem

data class ADX10690Item(var position: String, var item: AdxAdExchange.ListItem) : ADXAdItem(position, item) {
    val adTitle: String = listItem.adtitle
    val buttonContent: String = listItem.buttoncontent
}
