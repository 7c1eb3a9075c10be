/*
 * Adjusts a dialog after the base customization runs. It sets the width of the view with id
 * alertTitle to the pair's first value and makes the root background transparent.
 */
package com.baidu.homework.activity.midario.utils

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer

/**
 * @Description: 调整 dialog 宽度
 */
class DialogWidthAdjuster(val widthProvider: Pair<Int, Int>) : BaseDialogCustomizer() {

    override fun customModify(controller: AlertController?, root: View?) {
        super.customModify(controller, root)
        // If the root or the title view is missing, no width is changed.
        root?.findViewById<View?>(R.id.alertTitle)?.run {
            val lp = layoutParams as ViewGroup.LayoutParams
            lp.width = widthProvider.component1()
            layoutParams = lp
        }
        root?.setBackgroundColor(Color.TRANSPARENT)
    }
}
