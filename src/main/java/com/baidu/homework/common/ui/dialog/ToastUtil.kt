/*
 * Forwards a positioned toast request to DialogUtil.showToast with fixed values for the other
 * arguments.
 */
package com.baidu.homework.common.ui.dialog

import android.content.Context

/**
 * 通过 [DialogUtil.showToast] 显示指定位置的提示
 */
object ToastUtil {

    fun simpleToast(context: Context, text: CharSequence, gravity: Int, xOffset: Int, yOffset: Int) {
        DialogUtil.showToast(context, 0, text, 1, gravity, xOffset, yOffset)
    }
}
