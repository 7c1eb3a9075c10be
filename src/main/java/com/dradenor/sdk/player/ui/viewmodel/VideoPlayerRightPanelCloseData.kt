package com.dradenor.sdk.player.ui.viewmodel

/**
 * 视频播放页webView面板触发的关闭事件状态
 */
data class VideoPlayerRightPanelCloseData(
    val type: Int = 1,
    val close:Boolean //true 为直接关闭
)
