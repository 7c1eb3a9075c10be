/*
 * View and TextView helpers for dp/px/sp conversion, visibility, text styling and padding, plus a
 * builder for a loading dialog that touches outside cannot cancel. Most View and TextView helpers
 * accept a null receiver and then do nothing.
 */
@file:JvmName("UiExtKt")

package com.dradenor.imp.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.baidu.homework.common.ui.dialog.core.AlertController
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
import com.dradenor.imp.R
import app.dialog2.DialogFactory
import app.display2.DisplayUtils

/**
 * dp -> px
 */
fun Number.dp2px(): Int {
    return when (this) {
        is Int -> DisplayUtils.dpToPx(this.toFloat())
        is Float -> DisplayUtils.dpToPx(this)
        else -> 0
    }
}

/**
 * dp -> px
 */
fun Any.dp2px(dpValue: Float): Int {
    return DisplayUtils.dpToPx(dpValue)
}

/**
 * px -> sp
 */
fun px2sp(context: Context, pxValue: Float): Int {
    val fontScale = context.resources.displayMetrics.scaledDensity
    // Adds 0.5 before truncating to round to nearest: 32px at scaledDensity 3 is 10.67, plus 0.5
    // is 11.17, giving 11.
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * 显示
 */
fun View?.visible() {
    // Skips the setter when the state already matches; a null receiver is a no-op.
    if (this?.visibility == View.VISIBLE) return
    this?.visibility = View.VISIBLE
}

/**
 * 不可见但占位
 */
fun View?.invisible() {
    if (this?.visibility == View.INVISIBLE) return
    this?.visibility = View.INVISIBLE
}

/**
 * 隐藏
 */
fun View?.gone() {
    if (this?.visibility == View.GONE) return
    this?.visibility = View.GONE
}

/**
 * 显示 view
 */
@JvmName("visibleView")
fun visible(view: View?) = view.visible()

/**
 * 隐藏 view
 */
@JvmName("goneView")
fun gone(view: View?) = view.gone()

/**
 * 设置字体加粗
 */
fun TextView?.setZYBBold() {
    this ?: return
    // Fake bold: each glyph outline is also stroked 1px wide on top of the fill.
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 1f
}

/**
 * 中划线
 */
fun TextView?.setStrikethrough() {
    this ?: return
    // Assigns the flags outright, so any other paint flag set earlier on this TextView is cleared.
    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
}


/**
 * 设置文本
 */
fun TextView?.setRenderText(str: String?) {
    this ?: return
    // Null or empty text hides the view and leaves its previous text in place.
    if (str.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = str
}

inline fun View.setPaddingHorizontal(dp: Int) {
    val padding = DisplayUtils.dpToPx(dp.toFloat())
    // Only left and right change, converted from dp to px; top and bottom padding are kept.
    setPadding(padding, paddingTop, padding, paddingBottom)
}

/**
 * loading
 */
fun Activity.waitingLoading(): Dialog? {
    val loadLayout = this.layoutInflater.inflate(R.layout.waiting_layout, null)
    val dialogFactory = DialogFactory()
    // Any exception while building or creating the dialog yields null instead of propagating.
    return runCatching {
        dialogFactory.alertDialog(this).apply {
            customView = loadLayout
            controller = object : BaseDialogCustomizer() {
                override fun customModify(controller: AlertController?, contentView: View?) {
                    super.customModify(controller, contentView)
                    // Clears the dialog content background so only the loading layout shows.
                    contentView?.background = ColorDrawable(Color.TRANSPARENT)
                }
            }
            canceledOnTouchOutside = false
        }.createDialog()
    }.getOrNull()
}
