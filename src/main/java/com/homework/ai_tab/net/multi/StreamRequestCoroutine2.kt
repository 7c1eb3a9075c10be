/*
 * Starts a streaming request tied to a page lifecycle: the returned call is bound into a new
 * StreamRequestTask, onPreRequest fires, then the task is registered under the activity for
 * cancellation. Any exception becomes a local error and the ID is cleared.
 */
package com.homework.ai_tab.net.multi

import android.app.Activity
import android.content.Context
import com.baidu.homework.common.net.ErrorCode
import com.homework.ai_tab.net.multi.impl.StreamRequestTask
import com.homework.ai_tab.net.stream.StreamMakeupInput
import net.rentarex.RequestError
import net.rentarex.StreamCallback

// 流式请求入口：创建任务、发起请求并绑定页面生命周期
internal fun streamRequestCoroutine2(
    requestId: String,
    callback: StreamCallback,
    activityContext: Context,
    inputBase: StreamMakeupInput
) {
    try {
        // 创建任务
        val task = StreamRequestTask(requestId)
        // A non-Activity context throws here, before any request is sent.
        val activity = activityContext as Activity
        // 发起流式请求
        MultiStreamApi.instance.getOkRequest().requestStream(inputBase, MultiStreamApi.instance.createCallback(task, inputBase, requestId, callback)).let { call ->
            task.bindCall(call)
            // 通知请求即将开始
            callback.onPreRequest()
            // 绑定requestId与页面生命周期，用于取消
            MultiStreamApi.requestManager.bindRequest(activity, null, requestId, task)
        }
    } catch (e: Exception) {
        callback.onError(
            RequestError(ErrorCode.LOCAL_ERROR_B.code, e.message ?: "Unknown error", "", e),
            requestId
        )
        // Drops any binding already made for this ID.
        MultiStreamApi.requestManager.removeRequest(requestId)
    }
}
