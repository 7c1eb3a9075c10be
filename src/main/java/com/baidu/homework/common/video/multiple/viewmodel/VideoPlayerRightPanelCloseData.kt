/*
 * Event payload pairing a right-panel type with its close flag.
 */
package com.baidu.homework.common.video.multiple.viewmodel

data class VideoPlayerRightPanelCloseData(
    val type: Int,
    val close: Boolean
)
