package com.dradenor.sdk.player.ui.viewmodel

import com.dradenor.sdk.player.ui.model.MultipleVideoBean

/**
 * 播放新视频需要的数据状态
 */
data class ReloadNewVideoData(val multipleVideoBean: MultipleVideoBean)
