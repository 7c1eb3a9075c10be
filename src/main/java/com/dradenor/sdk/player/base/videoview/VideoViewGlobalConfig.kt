/*
 * Process-wide mutable playback switches exposed to Java as static fields; any code that reads
 * them later sees the change.
 */
package com.dradenor.sdk.player.base.videoview

import com.dradenor.infra.commoncore.InitApplication

/**
 * BaseVideoView一些全局业务定义
 */

object VideoViewGlobalConfig {
    @JvmField
    var isRenderOptOpen = false

    @JvmField
    var isEnableLog = InitApplication.isQaOrDebug()

    /**
     * 是否允许4G下播放视频
     */
    @JvmField
    var isPlayOnMobileNetwork = false

    /**
     * 是否自动播放
     */
    @JvmField
    var isPlayWhenReady = true

     /**
     * 是否循环播放
     */
    @JvmField
    var isLoopModeOn = false

    /**
     * 是否静音
     */
    @JvmField
    var isMute = false


    /**
     * Each new VideoViewConfig.Builder reads this as its audio-focus default.
     */
    @JvmField
    var mEnableAudioFocus = true


    var exoPlayerReleaseTimeout=500L
        get() = 500L


}
