/*
 * Statistic event keys for photo cropping.
 */
package com.dradenor.camera.statics

import kotlin.jvm.JvmStatic

object PhotoCropStatistic {
    const val LX_N1_12_0_1 = "LX_N1_12_1"
    const val LX_N1_12_0_2 = "LX_N1_12_2"
    const val JC_N33_0_1 = "JC_N33_0_1"
    const val JC_N33_1_2 = "JC_N33_1_2"
    const val JC_N33_2_2 = "JC_N33_2_2"

    /**
     * Maps the camera flag to a code: true gives 0 and false gives 1.
     */
    @JvmStatic
    fun getIsCamera(isCamera: Boolean) = if (isCamera) 0 else 1
}
