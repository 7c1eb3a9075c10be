/*
 * Lets a custom view fill the dialog's width. It zeroes the content view's side margins and the
 * content panel's padding, and makes the custom panel transparent.
 */
package ad.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogMarginCustomizer : BaseDialogCustomizer2() {
    companion object {
        /**
         * Patch专用字段。运行时由 Robust 补丁填充，请勿移除或改名。
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Skipped entirely when a Robust patch claims it. The content view's layout params must be
     * MarginLayoutParams, otherwise the cast throws.
     */
    override fun customModify(controller: AlertController, contentView: View) {
        if (PatchProxy.proxy(
                arrayOf(controller, contentView), this, changeQuickRedirect, false,
                22528, arrayOf(AlertController::class.java, View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (contentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 0
            rightMargin = 0

        }
        val contentPanel = contentView.findViewById<View>(2131298240)
        val customPanel = contentView.findViewById<View>(2131298242)
        // A missing custom panel is skipped.
        customPanel?.setBackgroundColor(Color.TRANSPARENT)
        contentPanel.setPadding(0, 0, 0, 0)
    }
}
