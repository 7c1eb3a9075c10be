/*
 * Runs the base customization, then makes the dialog's custom content fill the width with no side
 * margins or padding, over a transparent panel wrapper.
 */
package com.baidu.homework.activity.index.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer
import com.alrato.ks.R

internal class AdDialogCustomizer : AlertDialogCustomizer() {
        override fun customModify(controller: AlertController, contentView: View) {
            super.customModify(controller, contentView)
            (contentView.layoutParams as ViewGroup.MarginLayoutParams).let {
                it.rightMargin = 0
                it.leftMargin = it.rightMargin
            }
            val customContentView = contentView.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
            val wrapperPanel =contentView.findViewById<View>(
                    R.id.iknow_alert_dialog_panel_wrapper
                )
            wrapperPanel?.setBackgroundColor(Color.TRANSPARENT)
            // Unlike wrapperPanel, this view has no null check, so the layout must contain this
            // id.
            customContentView.setPadding(0, 0, 0, 0)
        }
    }
