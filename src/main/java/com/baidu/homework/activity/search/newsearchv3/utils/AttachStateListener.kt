/*
 * Ties visibility tracking to window attachment: each attach hands the view, both listener
 * objects, the state flag, callback and rect to VisibilityWatcher.registerListeners, and each
 * detach unhooks both listeners from the view's tree observer.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.graphics.Rect
import android.view.View
import kotlin.jvm.internal.Ref

class AttachStateListener(
    private val view: View,
    private val globalLayoutListener: GlobalLayoutAction,
    private val preDrawListener: PreDrawAction,
    private val stateRef: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit,
    private val rect: Rect,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(vw: View) {
        // This runs on every attach, so after a detach the same listener instances are registered
        // again.
        VisibilityWatcher.registerListeners(view, globalLayoutListener, preDrawListener, stateRef, callback, rect)
    }

    override fun onViewDetachedFromWindow(vw: View) {
        val observer = vw.viewTreeObserver
        // 仅在 observer 仍可用时移除监听
        if (observer != null && observer.isAlive) {
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
            observer.removeOnPreDrawListener(preDrawListener)
        }
    }
}
