/*
 * Adjusts the ad dialog's layout after it is built. It sets the dialog view's left and right
 * margins to zero, removes all padding from the custom content panel, and makes the divider
 * transparent when the layout has one.
 */
package com.baidu.homework.activity.index

import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 广告弹窗布局自定义
 */
class AdDialogLayoutModifier: BaseDialogCustomizer2() {

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws. The content panel
     * id must also exist in view, because setPadding is called on it without a null check. A
     * missing divider is skipped.
     */
    override fun customModify(controller: AlertController, view: View) {
        // When a Robust hot-fix patch claims this call, the patch runs instead and the layout is
        // left untouched.
        if (PatchProxy.proxy(
                arrayOf(controller, view),
                this,
                changeQuickRedirect,
                false,
                3458,
                arrayOf(
                    AlertController::class.java, View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val layoutParams: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = 0
        layoutParams.leftMargin = 0
        val customPanel = view.findViewById<View>(R.id.iknow_alert_dialog_custom_content)
        view.findViewById<View?>(R.id.mDivider)?.setBackgroundColor(0)
        customPanel.setPadding(0, 0, 0, 0)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
