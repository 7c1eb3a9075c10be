package com.baidu.homework.common.video.multiple.util

import com.baidu.homework.common.utils.INoProguard

/**
 * 播放器域名对象
 */
data class PlayerDomainData(
    val host: String?,
    val fallback: List<String>,
): INoProguard
