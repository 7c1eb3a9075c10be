package com.homework.ai_tab.net.multi.impl

import android.view.View

/**
 * 监听 View 从窗口分离，以便取消绑定到该 View 的所有请求。
 *
 * @param manager 持有请求集合与 Activity 关联的请求管理器。
 * @param view 被监听的 View。
 */
internal class ViewDetachListener(
    private val manager: MultiRequestLifeManager,
    private val view: View
) : View.OnAttachStateChangeListener {
    /**
     * View 从窗口分离后，取消所有绑定到该 View 的请求并移除监听。
     *
     * @param v 分离的 View。
     */
    override fun onViewDetachedFromWindow(v: View?) {
        // The view's set is removed first; ids already cancelled are no longer in requests and are
        // skipped.
        manager.viewRequests.remove(view)?.forEach { reqId ->
            manager.cancelRequest(reqId)
        }
        // Unregisters itself, so a later bind on this view adds a fresh listener.
        v?.removeOnAttachStateChangeListener(this)
    }

    /**
     * View 附加到窗口时的回调，当前空实现。
     *
     * @param v 附加的 View。
     */
    override fun onViewAttachedToWindow(v: View?) { /* no-op */
    }
}
