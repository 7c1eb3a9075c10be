/*
 * Restyles a dialog's content view after the base customizer runs, giving it zero horizontal
 * margins, a transparent background, no container padding, and a full-width, wrap-height content
 * container.
 */
package dialog

import android.view.View
import android.widget.FrameLayout
import com.baidu.homework.R
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer

/**
 * Shared Customizer for Dialog.contentView — sets full-width, no margins, no padding,
 * and makes the background of the host view transparent.
 */
class DialogContentStyler : BaseDialogCustomizer() {
    override fun customModify(controller: AlertController, contentView: View) {
        super.customModify(controller, contentView)

        // The cast requires a FrameLayout parent, and reassigning layoutParams applies the margin
        // change.
        val lp = contentView.layoutParams as FrameLayout.LayoutParams
        lp.leftMargin = 0
        lp.rightMargin = 0
        contentView.layoutParams = lp
        contentView.setBackgroundColor(0)

        contentView.findViewById<View>(R.id.uikit_base_dialog_container)?.setPadding(0, 0, 0, 0)

        val container = contentView.findViewById<View>(R.id.uikit_dialog_content_container)
        container.layoutParams?.apply {
            // These values are MATCH_PARENT and WRAP_CONTENT.
            width = -1
            height = -2
        }
    }
}
