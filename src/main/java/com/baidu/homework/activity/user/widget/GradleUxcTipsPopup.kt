/*
 * Wraps a DesignPopupWindow that shows a GradleUxcTipsView as a drop-down below anchor, shifted by
 * offsetX and offsetY. Set anchor and the offsets before calling show. dismiss drops the window,
 * and after that show does nothing.
 */
package com.baidu.homework.activity.user.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syronix.design.widget.DesignPopupWindow

class GradleUxcTipsPopup(val context: Context) {

    var offsetX: Int = 0
    var offsetY: Int = 0
    var anchor: View? = null

    var popup: DesignPopupWindow? = null

    init {
        if(popup == null){
            popup = DesignPopupWindow(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            popup?.setBackgroundDrawable(ColorDrawable())
            popup?.setOutsideTouchable(true)
            popup?.setFocusable(true)
        }
    }

    /**
     * Builds a new tips view on each call at its natural width, and shows the popup only when it
     * is not already showing.
     */
    fun show() {
        val contentView: GradleUxcTipsView? = GradleUxcTipsView(context)
        contentView?.setTipsTagWidth(0)
        popup?.setContentView(contentView)
        if (popup?.isShowing == false) {
            popup?.showAsDropDown(anchor,offsetX, offsetY)
        }
    }

    fun dismiss(){
        popup?.dismiss()
        popup = null
    }
}
