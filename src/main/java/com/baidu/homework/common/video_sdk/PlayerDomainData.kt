package com.baidu.homework.common.video_sdk

import com.baidu.homework.common.utils.INoProguard

/**
 * @Description 视频播放主备域名 数据
 */
data class PlayerDomainData(val host: String?, val fallback: List<String>) : INoProguard
