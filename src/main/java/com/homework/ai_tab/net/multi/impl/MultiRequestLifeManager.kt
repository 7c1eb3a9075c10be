package com.homework.ai_tab.net.multi.impl

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.homework.ai_tab.net.api.StreamStatLogger
import java.util.WeakHashMap

/**
 * 管理与 Activity 和可选 View 绑定的请求，提供绑定、取消及清理功能。
 *
 * 该类维护以下映射：
 * - [activityRequests]：Activity 绑定关系
 * - [viewRequests]：View 绑定关系（带 OnAttachStateChangeListener）
 * - [requests]：请求 ID -> 可取消任务 的映射
 *
 * @see StreamRequestTask
 * @see ViewDetachListener
 */
internal class MultiRequestLifeManager {
    // Activity 与其绑定的请求 ID 集合；弱引用避免内存泄漏
    val activityRequests = WeakHashMap<Activity, MutableSet<String>>()

    // View 与其绑定的请求 ID 集合；弱引用避免内存泄漏
    val viewRequests = WeakHashMap<View, MutableSet<String>>()

    // 请求 ID 到可取消任务的映射；强引用便于外部主动取消
    val requests = HashMap<String, StreamRequestTask?>()

    /**
     * 取消指定 requestId 的请求。
     * @param requestId 请求的唯一标识
     */
    fun cancelRequest(requestId: String) {
        // 移除 ID，防止重复取消
        requests.remove(requestId)?.apply {
            canceled = true
            // canceled is always set, but a cancel is logged only for tasks not yet finished.
            if (!finished) {
                StreamStatLogger.logCancel("type", "2","reqId", this.requestId)
            }
            // This return leaves cancelRequest itself, since apply is inline.
            if (call?.get()?.isCanceled == true) {
                // 网络层已经取消时不再重复取消
                return
            }
            call?.get()?.cancel()
        }
    }

    /**
     * 绑定请求到 Activity，并为 View 添加分离监听。
     * @param activity 触发请求的 Activity
     * @param view 触发请求的 View，可为 null
     * @param requestId 请求的唯一标识
     * @param task  可取消的请求任务
     */
    fun bindRequest(activity: Activity, view: View?, requestId: String, task: StreamRequestTask?) {
        var reqIds = activityRequests[activity]
        // 首次绑定时注册生命周期观察，实现 lazy 绑定
        if (reqIds == null) {
            // The lifecycle observer is added once per Activity, on its first bound request;
            // Activities that are not LifecycleOwner get none.
            reqIds = hashSetOf()
            activityRequests[activity] = reqIds
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(ActivityLifecycleObserver(this, activity))
        }
        reqIds?.add(requestId)
        // 取消同一 View 上的旧请求，并在首次绑定时注册分离监听
        if (view != null) {
            var viewReqIds = viewRequests[view]
            if (viewReqIds == null) {
                viewReqIds = HashSet<String>()
                viewRequests[view] = viewReqIds
                view.addOnAttachStateChangeListener(ViewDetachListener(this, view))
            }
            // Every earlier request on this view is cancelled first, so only the newest stays
            // live. Cancelled ids remain in the set, and cancelling them again does nothing.
            viewReqIds.forEach { reqId ->
                cancelRequest(reqId)
            }
            viewReqIds.add(requestId)
        }
        // A null task is stored as well; cancelRequest then finds nothing to cancel.
        requests[requestId] = task
    }


    /**
     * 清理指定的请求 ID，从所有映射中移除。
     * @param requestId 请求的唯一标识
     */
    fun removeRequest(requestId: String) {
        requests.remove(requestId)
        // Empty sets are left in both maps after removal.
        viewRequests.forEach {
            it.value?.remove(requestId)
        }
        activityRequests.forEach {
            it.value?.remove(requestId)
        }
    }
}
