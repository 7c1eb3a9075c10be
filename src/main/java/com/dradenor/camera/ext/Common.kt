package com.dradenor.camera.ext

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.baidu.homework.base.AppContextHolder
import app.display2.ListStateView
import com.dradenor.camera.R

/**
 * Bind ui to activity, which abbreviates [android.app.Activity.findViewById].
 */
fun <T:View> Activity.bind(viewId: Int): T {
    // The cast is unchecked because T is erased, so a missing id or a view of another type fails
    // only where the caller uses the result, not here.
    return findViewById<View>(viewId) as T
}

/**
 * Bind ui to view, which abbreviates [android.view.View.findViewById]
 */
fun <T:View> View.bind(viewId: Int): T {
    return findViewById<View>(viewId) as T
}

/**
 * Shows nothing.
 */
fun toast(message: String, length: Int = Toast.LENGTH_SHORT) {
}

/**
 * Resolves the string resource and passes it to [toast], which shows nothing.
 */
fun toast(messageId: Int, length: Int = Toast.LENGTH_SHORT) {
    AppContextHolder.getApplication().let {
        toast(it.getString(messageId), length)
    }
}

/**
 * Convert number to pixel
 */
fun Number.dp2px(): Int {
    return DisplayUtils.dpToPx(AppContextHolder.getApplication(), toFloat().toFloat())
}

/**
 * Lazy call [android.app.Activity.findViewById] makes it safe to get view.
 */
fun <T : View> Activity.id(id: Int): Lazy<T> {
    // The lookup waits until first access, so the property can be declared before the content view
    // is set. NONE mode skips locking, so use it from one thread, and whatever the first access
    // finds is kept.
    return lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(id)
    }
}

/**
 * Lazy call [android.view.View.findViewById] makes it safe to get view.
 */
fun <T : View> View.id(id: Int): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(id)
    }
}

/**
 * If both [p1] and [p2] are not null, run function [bothNotNull].
 */
inline fun <T1 : Any, T2 : Any> ifNotNull(p1: T1?, p2: T2?, bothNotNull: (T1, T2) -> Unit) {
    if (null != p1 && null != p2) bothNotNull(p1, p2)
}

inline fun ListStateView.setCustomView(view: View, imgResId: Int = 0, text: String? = null, failTitle: String? = null, failContent: String? = null, imgResId2: Int = 0, failDisplay: Int = View.VISIBLE, failClick: View.OnClickListener? = null) {
    // Zero keeps the image from the inflated layout.
    if (imgResId != 0) {
        view.findViewById<ImageView>(R.id.common_iv_listview_image)?.setImageResource(imgResId)
    }
    // Null or empty text leaves the text view as it was inflated; otherwise it is made visible.
    text?.takeIf { !TextUtils.isEmpty(it) }?.let { 
        view.findViewById<TextView>(R.id.tv_unified_background_text)?.apply { 
            visibility = View.VISIBLE
            this.text = text
        }
    }
}

/**
 * 显示自定义空白图
 */
inline fun ListStateView.showCustomEmptyView(context: Context, imgResId: Int = 0, text: String? = null, failTitle: String? = null, failContent: String? = null, imgResId2: Int = 0, failDisplay: Int = View.VISIBLE, failClick: View.OnClickListener? = null) {
    // Inflating with no parent means the root's layout attributes are not applied.
    val view = LayoutInflater.from(context).inflate(R.layout.common_layout_listview_empty, null)
    setCustomView(view, imgResId, text, failTitle, failContent, imgResId2, failDisplay, failClick)
    showView(view)
}

/**
 * 显示自定义错误图
 */
inline fun ListStateView.showCustomErrorView(context: Context, imgResId: Int = 0, text: String? = null, failTitle: String? = null, failContent: String? = null, imgResId2: Int = 0, failDisplay: Int = View.VISIBLE, failClick: View.OnClickListener? = null) {
    val view = LayoutInflater.from(context).inflate(R.layout.common_layout_listview_error, null)
    setCustomView(view, imgResId, text, failTitle, failContent, imgResId2, failDisplay, failClick)
    showView(view)
}
