/*
 * Lets a page subscribe once per activity to network status changes. The first call remembers a
 * web view, registers with NetWorkMonitorManager and the activity lifecycle, and marks the
 * activity as started. Each status the manager posts is forwarded to the page as a
 * noticeNetworkStatus call. The manager registration is removed when the activity is destroyed.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebView
import com.syronix.page.activity.BaseCacheHybridActivity
import com.dradenor.annotation.FeAction
import com.dradenor.parent.utils.NetWorkMonitorManager
import diagnostics.Logger2
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONObject

/**
 * app_ks_startMonitoringNetwork
 */
@FeAction(name = "app_ks_startMonitoringNetwork")
class StartMonitoringNetwork : WebAction(), NetWorkMonitorManager.INetObserver,
    LifecycleEventObserver {

    /**
     * Web view that receives the status calls; while it is null, statuses are dropped.
     */
    private var mWebView: WebView? = null

    private val log = Logger2.forTag("StartMonitoringNetwork")

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        // Only a ZybBaseActivity can hold the started flag, so other activities are ignored.
        if (activity is ZybBaseActivity) {
            val startMonitor = activity.get("KEY_START_MONITOR")
            val isStart = if (startMonitor is Boolean) {
                startMonitor
            } else {
                null
            }
            // A missing or non-Boolean flag counts as not started. Once the flag is true, later
            // calls for this activity are ignored, even from another web view.
            if (isStart == null || !isStart) {
                // The callback's web view wins; the activity's own web view is used only when the
                // callback or its view is null.
                mWebView = returnCallback?.webview ?: if (activity is BaseCacheHybridActivity) {
                    activity.webView
                } else {
                    null
                }
                activity.lifecycle.addObserver(this)
                NetWorkMonitorManager.observe(this)
                activity.put("KEY_START_MONITOR", true)
            }
        }
    }

    private fun callbackNetworkStatus(status: Int) {
        mWebView?.let {
            // Any failure to build or send the call is printed and not rethrown, so a failed
            // delivery does not reach the caller of postStatus.
            try {
                val callback = HybridWebView.JsCallback("noticeNetworkStatus", it)
                val data = JSONObject().apply {
                    put("status", status)
                }
                callback.call(data)
                log.info(data.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 观察网络状态变化
     */
    override fun postStatus(status: Int) {
        // On the main thread the status is delivered directly; from any other thread it is wrapped
        // in a Task and passed to TaskExecutor.post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callbackNetworkStatus(status)
        } else {
            TaskExecutor.post(object : Task() {
                override fun work() {
                    callbackNetworkStatus(status)
                }
            })
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only the manager registration is undone here; the activity's KEY_START_MONITOR flag
        // stays true.
        if (event == Lifecycle.Event.ON_DESTROY) {
            NetWorkMonitorManager.removeObserve(this)
        }
    }
}
