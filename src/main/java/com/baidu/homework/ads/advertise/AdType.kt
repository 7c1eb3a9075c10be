/*
 * Gives each ad type a fixed numeric code; IAdController.hashCode returns this code.
 */
package com.baidu.homework.ads.advertise

/**
 * 广告类型
 */
enum class AdType(val typeValue: Int) {
    CSJ_TYPE(1),
    YLH_TYPE(2),
    GMO_TYPE(3),
    MS_TYPE(4),
    FAST_TYPE(5)
}
