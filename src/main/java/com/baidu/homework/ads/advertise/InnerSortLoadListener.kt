/*
 * A controller calls this once to report whether its ad load succeeded.
 */
package com.baidu.homework.ads.advertise

// 广告控制器加载结果回调
interface InnerSortLoadListener {
    fun loadStatus(isSuccess: Boolean)
}
