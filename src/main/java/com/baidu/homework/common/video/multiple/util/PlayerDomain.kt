package com.baidu.homework.common.video.multiple.util

import com.baidu.homework.common.utils.INoProguard

/**
 * 播放器域名对象
 */
data class PlayerDomain(
    val domain: String,
    var priority: Int = 0
): INoProguard
