package com.dradenor.parent.ext

import android.view.View

/**
 *Main entrance of AnkoComponent
 */
public interface AnkoComponent<in T> {
    /**
     * 构造view 视图
     */
    fun createView(ui: AnkoContext<T>): View
}
