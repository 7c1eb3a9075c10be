/*
 * Pre-draw listener that runs VisibilityWatcher.checkVisibility before each frame is drawn, using
 * the state flag, callback, view and rect given at construction.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class PreDrawAction(
    private val stateRef: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit,
    private val view: View,
    private val rect: Rect
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        VisibilityWatcher.checkVisibility(stateRef, callback, view, rect)
        // Returning true lets the pending draw go ahead.
        return true
    }
}
