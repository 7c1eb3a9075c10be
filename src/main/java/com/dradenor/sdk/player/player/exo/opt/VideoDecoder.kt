/*
 * Describes one video decoder by name with a mutable priority counter; equality and hash code both
 * use name and priority, so raising priority changes the hash code of an existing object.
 */
package com.dradenor.sdk.player.player.exo.opt

import com.baidu.homework.common.utils.INoProguard

/**
 * @Desc 视频解码器信息数据类
 */
data class VideoDecoder @JvmOverloads constructor(
    val name: String,
    var priority: Int = 0
) : INoProguard {
    override fun toString(): String {
        return "VideoDecoder(name=$name, priority=$priority)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoDecoder) return false

        if (name != other.name) return false
        if (priority != other.priority) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + priority
        return result
    }
}
