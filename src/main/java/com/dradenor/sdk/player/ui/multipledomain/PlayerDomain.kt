package com.dradenor.sdk.player.ui.multipledomain

import com.baidu.homework.common.utils.INoProguard

/**
 * 播放器域名及其优先级
 */
data class PlayerDomain(val domain: String, var priority: Int = 0) : INoProguard {
}
