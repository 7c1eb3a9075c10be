package com.syronix.camel.cameraview

import android.view.View

/**
 * 预览配置
 */
class PreviewConfig(
    val preview: View, // どこに描画するか
    val outputClass: Class<Any>,
)
