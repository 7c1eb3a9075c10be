/*
 * Wraps one ad-exchange list entry as an ad item, handing the position and entry to the base class
 * and keeping ten of the entry's text fields as read-only properties fixed at construction.
 */
package com.baidu.homework.common.ad

import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.imp.splash.nativ.ADXAdItem

class ADX10342Item : ADXAdItem {

    // 课程名称
    val courseName: String
    // 该图片广告主标题
    val adTitle: String
    // 结束时间
    val finishTime: String
    // 该图片广告地址
    val img: String
    // 该图片广告副标题
    val adTitle2: String
    // 课程现价
    val currentPrice: String
    // 按钮文案
    val buttonContent: String
    // 第一个标签
    val tag1: String
    // 第二个标签
    val tag2: String
    // 第三个标签
    val tag3: String

    /**
     * Each property is copied straight from the entry with no default or trimming, so an empty
     * value in the entry stays empty here.
     */
    constructor(position: String?, item: AdxAdExchange.ListItem) : super(position, item) {
        this.courseName = item.coursename
        this.adTitle = item.adtitle
        this.finishTime = item.finishtime
        this.img = item.img
        this.adTitle2 = item.adtitle2
        this.currentPrice = item.currentprice
        this.buttonContent = item.buttoncontent
        this.tag1 = item.tag1
        this.tag2 = item.tag2
        this.tag3 = item.tag3
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
