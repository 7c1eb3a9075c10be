/*
 * Handles the web call videoStatusCheckRefresh by writing a VideoStatusCheckRefreshData into the
 * VideoPlayerViewModel of the calling FragmentActivity. onAction only picks the thread path. Off
 * the main looper it runs handleAction at once; on the main thread it hands handleAction to
 * TaskExecutor inside a Task. handleAction checks, in order, for a destroyed activity, a
 * non-FragmentActivity, null params and a missing view model, and answers each with a code 0 JSON
 * error. It stores the activity before viewModel is read, because the lazy lookup uses that stored
 * activity. Setting the value sends no callback.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel
import com.dradenor.sdk.player.ui.viewmodel.VideoStatusCheckRefreshData
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONException
import org.json.JSONObject

/**
 * 视频状态刷新接口
 * 发消息通知APP端刷新视频状态
 *
 * 入参数:
 * isRefresh int 是否刷新 1表示刷新 其他值不刷新
 */
@FeAction(name = "videoStatusCheckRefresh")
class VideoStatusCheckRefreshAction : WebAction() {

    /**
     * Filled by handleAction just before viewModel is read; getViewModelOf yields null while it is
     * null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Resolved once on first read and then cached for this instance, so a null from an early read
     * stays null.
     */
    private val lazyViewModel: VideoPlayerViewModel? by lazy {
        getViewModelOf(this)
    }

    private val viewModel: VideoPlayerViewModel?
        get() {
            // The redirect gets first say; otherwise the cached lazy value is used.
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                52688,
                arrayOf<Class<*>>(),
                VideoPlayerViewModel::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            return lazyViewModel
        }

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                52689,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Looper.myLooper() is null on a thread with no looper, which also differs from the main
        // looper and so takes this direct path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handleAction(activity, returnCallback, params)
            return
        }
        // The anonymous Task captures activity, returnCallback and params as they were passed in
        // and forwards them to handleAction when work() runs.
        TaskExecutor.post(object : Task() {

            // This member of the anonymous Task shadows the companion's field, so the check in
            // work() reads this one, which starts as null.
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun work() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        52693,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                handleAction(
                    activity,
                    returnCallback,
                    params
                )
            }
        })
    }

    /**
     * All validation and the write happen here, so both thread paths apply the same checks and the
     * same error replies.
     */
    private fun handleAction(activity: Activity?, returnCallback: HybridWebView.JsCallback?, params: JSONObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, returnCallback, params),
                this,
                changeQuickRedirect,
                false,
                52690,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    HybridWebView.JsCallback::class.java,
                    JSONObject::class.java
                ),
                Void.TYPE
            ).isSupported) {
            return
        }
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        // The branches are exclusive, so exactly one error is reported, or the value is written.
        if (activity !is FragmentActivity) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity must be FragmentActivity\"}")
        } else if (params == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
        } else {
            // Stored before viewModel is read, since getViewModelOf looks the view model up from
            // this field.
            this.activity = activity
            if (viewModel == null) {
                returnCallback?.call("{\"code\":0, \"error\":\"viewModel is null\"}")
            } else {
                // optInt without a fallback gives 0 for a missing or non-numeric key, so only 1
                // produces true; for example, {"isRefresh":2} sets
                // VideoStatusCheckRefreshData(false).
                val isRefresh = params.optInt(INPUT_IS_REFRESH)
                viewModel!!.videoStatusCheckRefresh.value =
                    VideoStatusCheckRefreshData(isRefresh == 1)
            }
        }
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val INPUT_IS_REFRESH = "isRefresh"

        fun getViewModelOf(videoStatusCheckRefreshAction: VideoStatusCheckRefreshAction): VideoPlayerViewModel? {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(videoStatusCheckRefreshAction),
                null,
                changeQuickRedirect,
                true,
                52691,
                arrayOf<Class<*>>(VideoStatusCheckRefreshAction::class.java),
                VideoPlayerViewModel::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as VideoPlayerViewModel?
            }
            // A null activity yields null, which handleAction reports as "viewModel is null".
            return if (videoStatusCheckRefreshAction.activity != null) VideoPlayerViewModel.get(
                videoStatusCheckRefreshAction.activity!!
            ) else null
        }
    }
}
