package com.dradenor.sdk.player.render

import androidx.annotation.IntDef

/**
 * 视频缩放类型（0-8），各值含义见 ScaleMatrixHelper.getScaleMatrix
 */
@IntDef(0, 1, 2, 3, 4, 5, 6, 7, 8)
@Retention(AnnotationRetention.SOURCE)
annotation class VideoScaleType
