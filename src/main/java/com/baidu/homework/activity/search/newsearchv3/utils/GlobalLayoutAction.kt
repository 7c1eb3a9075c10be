/*
 * Global-layout listener that re-runs VisibilityWatcher.checkVisibility after each layout pass,
 * using the state flag, callback, view and rect given at construction.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class GlobalLayoutAction(
    private val stateRef: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit,
    private val view: View,
    private val rect: Rect
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        VisibilityWatcher.checkVisibility(stateRef, callback, view, rect)
    }
}
