/*
 * Removes the side margins, the panel padding and the panel background from a dialog's content
 * view, so that the content reaches the screen edges.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2

/**
 * 卸载弹框禁止边缘的自定义 Customizer
 */
class UnloadDialogCustomizer : BaseDialogCustomizer2() {

    override fun customModify(controller: AlertController, contentView: View) {
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            rightMargin = 0
            leftMargin = 0
        }
        val contentPanel = contentView.findViewById<View>(R.id.content_panel)
        val decorPanel = contentView.findViewById<View>(R.id.parentPanel)
        // Colour 0 is fully transparent. decorPanel is null-checked, but contentPanel is not, so a
        // missing content_panel throws at setPadding.
        decorPanel?.setBackgroundColor(0)
        contentPanel.setPadding(0, 0, 0, 0)
    }
}
