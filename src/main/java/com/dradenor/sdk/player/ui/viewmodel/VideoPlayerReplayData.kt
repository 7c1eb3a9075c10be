package com.dradenor.sdk.player.ui.viewmodel

/**
 * 视频播放页当前视频重播
 */
data class VideoPlayerReplayData(val trigger: Boolean = true)
