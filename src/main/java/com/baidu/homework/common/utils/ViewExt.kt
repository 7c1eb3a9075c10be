/*
 * Adds a debounced click extension for any View and returns the receiver so calls can be chained.
 * A null receiver gets no listener and is returned as null.
 */
package com.baidu.homework.common.utils

import android.os.SystemClock
import android.view.View

private const val DEFAULT_DEBOUNCE_INTERVAL = 600L

/**
 * 为View添加点击事件
 * @param debounceInterval 防抖间隔，默认取DEFAULT_DEBOUNCE_INTERVAL
 * @param listener 点击事件回调
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T?.onClick(
    debounceInterval: Long = DEFAULT_DEBOUNCE_INTERVAL,
    listener: ((T) -> Unit)? = null
): T? {
    this?.setOnClickListener(object : View.OnClickListener {
        // Each listener keeps its own last accepted time, so debouncing is per view. With 600 ms,
        // clicks at 1000, 1300 and 1700 ms run, drop (300 < 600) and run (700 ≥ 600).
        private var lastClickTime = 0L

        override fun onClick(v: View?) {
            val currentTime = SystemClock.elapsedRealtime()
            if ((currentTime - lastClickTime) >= debounceInterval) {
                lastClickTime = currentTime
                listener?.invoke(v as T)
            }
        }
    })
    return this
}
