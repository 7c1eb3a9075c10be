package com.dradenor.sdk.player.ui.viewmodel

/**
 * 视频播放页webView面板界面触发的事件状态
 * @param type 面板类型
 * @param pageUrl 触发webView加载的页面路由
 */
data class VideoPlayerRightPanelData(
    val type: Int = 1
    , val pageUrl: String, val canGoBack: Boolean = false
)
