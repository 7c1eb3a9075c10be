/*
 * Extension helpers for views, units and colors. bind finds a view at once and casts it to the
 * caller's type, while id returns a lookup deferred to first read. The Number conversions and
 * color resolve against the shared AppContext.context, and ifNotNull runs a block only for two
 * non-null values.
 */
package com.dradenor.parent.ext

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import com.dradenor.parent.fragment.IFragmentInterface

/**
 * activity 基类找View方法
 */
fun <T : View> Activity.bind(id: Int): T {
    // The cast is unchecked, so a view of another type fails where the result is used, not here.
    return findViewById<View>(id) as T
}

/**
 * dialog 基类找View方法
 */
fun <T : View> Dialog.bind(id: Int): T {
    return findViewById<View>(id) as T
}

/**
 * IFragmentInterface 基类找View方法
 */
fun <T : View> IFragmentInterface.bind(id: Int): T {
    return rootView().findViewById<View>(id) as T
}

/**
 * View 基类找View方法
 */
fun <T : View> View.bind(id: Int): T {
    return findViewById<View>(id) as T
}

/**
 * Activity 基类找View方法(lazy,only use for UI thread)
 */
fun <T : View> Activity.id(id: Int): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // This is a lazy without locking: the lookup runs on first read, and its result, null
    // included, is kept for later reads.
    findViewById<T>(id)
}

/**
 * Dialog 基类找View方法(lazy,only use for UI thread)
 */
fun <T : View> Dialog.id(id: Int): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)
}

/**
 * RecyclerView.ViewHolder 基类找View方法(lazy,only use for UI thread)
 */
fun <T : View> RecyclerView.ViewHolder.id(id: Int): Lazy<T?> {
    return lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<T>(id)
    }
}

/**
 * IFragmentInterface 基类找View方法(lazy,only use for UI thread)
 */
fun <T : View> IFragmentInterface.id(id: Int): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    // rootView() is called only at first read, so the fragment's view must exist by then.
    rootView().findViewById<T>(id)
}

/**
 * View 基类找View方法(lazy,only use for UI thread)
 */
fun <T : View> View.id(id: Int): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id)
}

fun Number.dp2px(): Int {
    return DisplayUtils.dpToPx(AppContext.context, toFloat())
}

fun Number.sp2px(): Int {
    return DisplayUtils.spToPx(AppContext.context, toFloat())
}

fun Number.px2dp(): Int {
    return DisplayUtils.pxToDp(AppContext.context, toFloat())
}

fun Number.px2sp(): Int {
    return DisplayUtils.pxToSp(AppContext.context, toFloat())
}

@ColorInt
fun @receiver:ColorRes Int?.color(@ColorInt defaultColor: Int = Color.BLACK): Int {
    // A null id or a failing lookup, such as an unknown resource id, falls back to defaultColor; a
    // null receiver with no argument gives Color.BLACK.
    return runCatching {
        if (this == null) defaultColor else ContextCompat.getColor(AppContext.context, this)
    }.getOrDefault(defaultColor)
}

fun <T1, T2> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }
}
