package com.syronix.homework.video.clip.utils

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Outline
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewOutlineProvider
import com.syronix.homework.video.clip.R

// No-op in this build.
fun shortLog(tag: String, str: String) {
}

/**
 * 获取参数
 *
 * @param uri          Uri
 * @param key          参数key
 * @param defaultValue 默认值
 * @return 参数值
 */
fun queryUri(uri: Uri?, key: String?, defaultValue: String?): String? {
    val queryParameter = uri?.getQueryParameter(key)
    return queryParameter ?: defaultValue
}

fun View?.clipToRoundView(round: Float) {
    if (round > 0) {
        this?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Width and height are read each time the outline is built, so the corners follow
                // size changes.
                outline.setRoundRect(0, 0, view.width, view.height, round)
            }
        }
        this?.clipToOutline = true
    }
}

fun dip2px(dipValue: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel: 1.5dp at density 3 gives 4.5 + 0.5, which is 5 px.
    return (dipValue * scale + 0.5f).toInt()
}


/**
 * Ignores clicks that come within [interval] ms of the last accepted one; with
 * [isShareSingleClick] the last click time is shared across the whole window.
 */
fun View.onSingleClick(
    interval: Int = 500,
    isShareSingleClick: Boolean = false,
    listener: (v: View) -> Unit
) {
    setOnClickListener {
        val w =
            (if (isShareSingleClick) getActivity(this)?.window else null)?.decorView ?: this
        // A missing or non-Long tag reads as 0, so the first click passes.
        val lastTimeTapped = w.getTag(R.id.tag_time_view) as? Long ?: 0L
        if (SystemClock.uptimeMillis() - lastTimeTapped >= interval) {
            w.setTag(R.id.tag_time_view, SystemClock.uptimeMillis())
            listener(this)
        }
    }
}

private fun getActivity(view: View): Activity? {
    var context = view.context

    // Unwraps ContextWrapper layers until an Activity is found. It stops with null at the first
    // non-wrapper base.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext;
    }
    return null
}
