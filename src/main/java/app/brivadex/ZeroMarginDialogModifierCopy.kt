/*
 * Dialog customizer that strips the content view's left and right margins, zeroes padding on one
 * child found by id and, if a second child exists, clears its background.
 */
package app.brivadex

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2

/**
 * Lets the custom view fill the dialog: no side margins, no padding, transparent background.
 */
class ZeroMarginDialogModifierCopy: BaseDialogCustomizer2() {
    override fun customModify(controller: AlertController, view: View) {
        val llp = view.getLayoutParams()
        // Requires margin layout params; any other type fails the cast.
        val mlp = llp as ViewGroup.MarginLayoutParams
        mlp.rightMargin = 0
        mlp.leftMargin = 0
        view.findViewById<View>(2131298240).setPadding(0, 0, 0, 0)
        view.findViewById<View>(2131298242)
            ?.setBackgroundColor(Color.TRANSPARENT)
    }
}
