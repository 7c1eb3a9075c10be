package com.homework.ai_tab.net.multi.impl

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 监听 Activity 销毁，以便取消绑定到该 Activity 的所有请求（与 ViewDetachListener 对应）。
 *
 * @param manager 持有请求集合与 Activity 关联的请求管理器。
 * @param activity 被监听的 Activity。
 */
internal class ActivityLifecycleObserver(
    private val manager: MultiRequestLifeManager,
    private val activity: Activity
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        manager.activityRequests.remove(activity)?.forEach { reqId ->
            manager.cancelRequest(reqId)
        }
        // Unregisters itself, so a later bind on a new Activity adds a fresh observer.
        owner.lifecycle.removeObserver(this)
    }
}
