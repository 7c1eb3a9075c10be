package com.baidu.homework.ads.advertise

/**
 * 广告类型
 */
enum class AdType(val typeValue: Int) {
    /**
     * typeValue is the hashCode of every controller of this type.
     */
    FAST_TYPE(5)
}
