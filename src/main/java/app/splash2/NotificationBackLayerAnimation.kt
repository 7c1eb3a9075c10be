package app.splash2

import android.view.View

/**
 * 通知样式背景层元素的动画参数。
 */
data class NotificationBackLayerAnimation(
    val view: View,
    val targetAlpha: Float,
    val startDelayMs: Long,
    val startOffsetDp: Float,
    val durationMs: Long
)
