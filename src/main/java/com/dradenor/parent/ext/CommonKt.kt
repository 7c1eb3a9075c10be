/*
 * Provides shared helpers for finding views, converting dp, sp and px, acting on two nullable
 * values, and resolving color resources. The bind functions look a view up and cast it right away,
 * while the id functions return a Lazy that looks it up once, on first read. Conversions and color
 * lookups use the application context from AppContextHolder.
 */
@file:JvmName("CommonKt")

package com.dradenor.parent.ext

import app.display2.DisplayUtils
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.AppContextHolder
import com.dradenor.parent.fragment.IFragmentInterface

/**
 * The cast is unchecked, so a wrong type fails only where the result is used as the requested
 * class.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> IFragmentInterface.bind(@IdRes id: Int): T = rootView().findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> View.bind(@IdRes id: Int): T = this.findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> Dialog.bind(@IdRes id: Int): T = this.findViewById<View>(id) as T

/**
 * 将number数值从Dp转换像素px
 */
fun Number.dp2px(): Int = DisplayUtils.dpToPx(AppContextHolder.getApplication(), this.toFloat())

/**
 * 将number数值从像素px转换Dp
 */
fun Number.px2dp(): Int = DisplayUtils.pxToDp(AppContextHolder.getApplication(), this.toFloat())

/**
 * 将number数值从sp转换像素px
 */
fun Number.sp2px(): Int = DisplayUtils.spToPx(AppContextHolder.getApplication(), this.toFloat())

/**
 * 将number数值从像素px转换sp
 */
fun Number.px2sp(): Int = DisplayUtils.pxToSp(AppContextHolder.getApplication(), this.toFloat())

/**
 * 将activity节点实例通过id缓存
 */
fun <T : View> Activity.id(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The lookup runs on first read, so read it after the layout is set; with NONE there is no
        // locking, so read it from one thread.
        findViewById<T>(id)
    }

fun <T : View> View.id(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(id)
    }

fun <T : View> IFragmentInterface.id(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        // rootView() is called on first read, so the fragment's view must exist by then.
        rootView().findViewById<T>(id)
    }

fun <T : View> Dialog.id(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        findViewById<T>(id)
    }

fun <T : View> RecyclerView.ViewHolder.id(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        // The result is cached per holder, and itemView stays the same across rebinds.
        itemView.findViewById<T>(id)
    }

inline fun <T1 : Any, T2 : Any> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
    // The block runs only when both values are non-null, and receives them as non-null types.
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }
}

fun Int?.color(@ColorInt defaultColor: Int = Color.BLACK): Int {
    // A null receiver gives defaultColor, and so does a failing getColor, such as an unknown
    // resource id.
    return kotlin.runCatching {
        this?.let {
            ContextCompat.getColor(AppContextHolder.getApplication(), it)
        } ?: defaultColor
    }.getOrDefault(defaultColor)
}
