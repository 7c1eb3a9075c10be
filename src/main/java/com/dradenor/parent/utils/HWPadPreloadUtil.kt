/*
 * Reports whether the activity's configuration text contains the hw-magic-windows marker,
 * returning false if reading it throws.
 */
package com.dradenor.parent.utils

import android.app.Activity
import com.baidu.homework.common.utils.INoProguard

object HWPadPreloadUtil : INoProguard {
    @JvmStatic
    fun isInMagicWindow(activity: Activity): Boolean {
        return try {
            val config = activity.resources.configuration.toString()
            config.contains("hw-magic-windows") // 如果分屏那么返回true
        } catch (e: Throwable) {
            false
        }
    }
}
