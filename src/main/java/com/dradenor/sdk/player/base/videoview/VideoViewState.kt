/*
 * Lists playback states and player display modes, each with a numeric code and a readable message.
 * Playback states use codes -1 to 8 plus 301, and the display modes use 10 to 13.
 */
package com.dradenor.sdk.player.base.videoview

/**
 * 播放器当前状态
 */
enum class VideoViewState(val code: Int, val message: String? = null) {

    STATE_ERROR(-1, "Error occurred"),

    STATE_IDLE(0, "Idle"),

    STATE_PREPARING(1, "Preparing"),

    STATE_PREPARED(2, "Prepared"),

    STATE_PLAYING(3, "Playing"),

    /**
     * Code 301 sits outside the otherwise consecutive range, so sorting by code places this state
     * last. By ordinal it is sixth, between PLAYING and PAUSED.
     */
    STATE_RENDERING_START(301, "Rendering start"),

    STATE_PAUSED(4, "Paused"),

    STATE_PLAYBACK_COMPLETED(5, "Playback completed"),

    STATE_BUFFERING(6, "Buffering"),

    STATE_BUFFERED(7, "Buffered"),

    STATE_START_ABORT(8, "Start aborted"),

    /**
     * 小屏模式，类似精品课程小屏播放模式
     */
    PLAYER_NORMAL(10, "Normal player"),

    /**
     * 全屏模式，宽高铺满全屏，可能有拉伸变形
     */
    PLAYER_FULL_SCREEN(11, "Full screen player"),

    /**
     * 层级在正常、全屏播放的 VideoController 上方，
     * 不同于 PLAYER_NORMAL 和 PLAYER_FULL_SCREEN, _TINY_WINDOW 比较小巧，多个页面都能复用
     */
    PLAYER_TINY_SCREEN(12, "Tiny screen player"),

    /**
     * 重新加载播放当前播放的视频
     */
    PLAYER_RELOAD_VIDEO(13, "Player reload video");


}
