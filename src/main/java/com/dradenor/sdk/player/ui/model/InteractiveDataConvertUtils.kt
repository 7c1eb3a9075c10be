/*
 * Reports a video bean as interactive only when the bean is non-null and has both a non-empty
 * interactive URL and non-empty interactive data.
 */
package com.dradenor.sdk.player.ui.model

import android.text.TextUtils
import kotlin.jvm.JvmStatic

object InteractiveDataConvertUtils {

    /**
     * 判断是否是互动视频
     */
    @JvmStatic
    fun isInteractiveVideo(bean: MultipleVideoBean?): Boolean {
        return if (bean == null) false
        else !TextUtils.isEmpty(bean.interactiveUrl)
                && !bean.interactiveData.isNullOrEmpty()
    }
}
