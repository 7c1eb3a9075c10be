/*
 * Shows a tips popup below an anchor view. The constructor makes a focusable TipsPopupWindow of
 * the given size that closes on an outside touch. setAnchorView and setOffset store where it drops
 * down, and show() sets a new GradleUxcTipsView as content and returns it. After dismiss() the
 * window is gone for good: later show() calls still build and return a view but never display it.
 */
package com.baidu.homework.activity.user.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.syronix.design.widget.TipsPopupWindow

class TipsPopupBuilder @JvmOverloads constructor(
        mContext: Context,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {

    private var context: Context = mContext
    private var popupWindow: PopupWindow? = null
    private var outsideTouchable = true
    private var anchorView: View? = null
    private var offsetX = 0
    private var offsetY = 0
    private var tipsWidth = 0

    init {
        this.context = mContext
        outsideTouchable = true
        if (popupWindow == null) {
            popupWindow = TipsPopupWindow(width, height)
            popupWindow?.setBackgroundDrawable(ColorDrawable())
            popupWindow?.isOutsideTouchable = outsideTouchable
            popupWindow?.isFocusable = true
        }
    }

    fun setAnchorView(anchor: View?): TipsPopupBuilder {
        this.anchorView = anchor
        return this
    }

    fun setOffset(offsetX: Int, offsetY: Int): TipsPopupBuilder {
        this.offsetX = offsetX
        this.offsetY = offsetY
        return this
    }

    /**
     * 弹出框
     */
    fun show(): View {
        val tipsView = GradleUxcTipsView(context)
        tipsView.setTipsTagWidth(tipsWidth)
        popupWindow?.contentView = tipsView
        // If the popup is already showing, only its content is swapped; it is not moved to a new
        // anchor or offset.
        if (popupWindow?.isShowing == false) {
            popupWindow?.showAsDropDown(anchorView, offsetX, offsetY)
        }
        return tipsView
    }

    /**
     * 销毁弹出框
     */
    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
