package com.dradenor.sdk.player.base.videoview

import android.content.Context

/**
 * 自定义缓存视频资源
 */
interface IVideoViewCache {

    /**
     * VideoView运行时的Context
     */
    fun getVideoViewContext(): Context


    /**
     * 释放资源，需释放传入的视频流，视频事件监听等
     */
    fun release()

}
