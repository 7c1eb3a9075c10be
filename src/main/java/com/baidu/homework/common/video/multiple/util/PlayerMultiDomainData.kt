package com.baidu.homework.common.video.multiple.util

import com.baidu.homework.common.utils.INoProguard

/**
 * 播放器域名对象
 */
data class PlayerMultiDomainData(
    val host: List<PlayerDomainData>,
): INoProguard
