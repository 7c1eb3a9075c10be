package com.baidu.homework.common.video.multiple.util

import android.view.View
import android.view.ViewStub

class LazyViewHolder(
        private val viewStub: ViewStub
) {
    private var view: View? = null

    fun getView(): View? {
        // 没有 inflate 且 ViewStub 还在 view 树中 → 首次 inflate
        if (view == null && viewStub.parent != null) {
            view = viewStub.inflate()
        }
        // 已经 inflate 过，直接返回缓存
        return view
    }

    /**
     * Never inflates.
     */
    val cachedView: View?
        get() = view
}
