package app.splash2

import android.view.View
import android.view.ViewGroup

/**
 * 通知样式渲染结果。
 */
data class NotificationRenderResult(
    val rootView: ViewGroup,
    val clickView: View,
    val entranceView: View,
    val entranceStartDelayMs: Long,
    val entranceDurationMs: Long?,
    val backLayerAnimations: List<NotificationBackLayerAnimation>
)
