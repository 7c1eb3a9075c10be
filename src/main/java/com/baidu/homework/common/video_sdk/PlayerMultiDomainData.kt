package com.baidu.homework.common.video_sdk

import com.baidu.homework.common.utils.INoProguard

/**
 * @Description 多个主备域名的数据集合
 */
data class PlayerMultiDomainData(val host: List<PlayerDomainData>) : INoProguard
