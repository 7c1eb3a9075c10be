/*
 * Decides when to show an NPS feedback dialog over an activity, and shows it. attach stores the
 * dismiss callback, starts a stay timer and subscribes to the view model's effects. Once the host
 * is resumed and the stay time has passed, tryShowDialog shows the cached scene config, or asks
 * the view model once for it. The ShowFeedbackDialog effect that comes back then goes to
 * showDialog. The host must forward onResume and onPause, and call dismiss to cancel the pending
 * timer and close the dialog.
 */
package com.baidu.homework.activity.feedback

import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.base.ui.ext.observeEffect
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.KsnpaiNpsSceneConf

class FeedbackNpsController(
    private val sceneKey: String,
    val activity: FragmentActivity
) {
    companion object Launcher {

        fun launchActivity(sceneKey: String, activity: FragmentActivity) {
            FeedbackActivityLifecycle(activity, sceneKey)
        }

        fun launchFragment(sceneKey: String, activity: FragmentActivity, fragment: BaseFragment) {
            FeedbackFragmentLifecycle(sceneKey, activity, fragment)
        }
    }

    // 是否满足弹窗出现条件
    fun isNpsDue(): Boolean {
        val interval = PreferenceUtils2.getInt(CommonPreference.KEY_NPS_SHOW_INTERVAL) //间隔天数
        // Days become milliseconds, so 7 days gives 604,800,000 ms.
        val intervalMls = interval * 24 * 60 * 60 * 1000L //输出间隔毫秒
        val lastShowTime = PreferenceUtils2.getLong(CommonPreference.KEY_NPS_LAST_SHOW) //上次弹窗时间，毫秒
        val curr = System.currentTimeMillis()
        // An interval of 0 makes the dialog due whenever the current time is not before the stored
        // last-show time.
        return (curr - lastShowTime) >= intervalMls
    }

    private var dismissListener: FeedbackDismissListener? = null

    /**
     * Each call posts the timer again and adds one more effect observer.
     */
    fun attach(feedbackDialogDestroy: FeedbackDismissListener) {
        this.dismissListener = feedbackDialogDestroy
        scheduleStayTimer()

        viewModel.uiEffect.observeEffect(activity.lifecycleScope, activity.lifecycle) { effect ->
            when (effect) {
                is FeedbackViewModel.Effect.ShowFeedbackDialog -> {
                    // Caching the config lets a later onResume show the dialog without another
                    // request.
                    npsSceneConf = effect.feedback
                    hasRequested = false
                    showDialog()
                }
                else -> {}
            }
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts false, so nothing shows until the host forwards onResume.
     */
    private var isResumed = false

    fun onPause() {
        isResumed = false
    }

    fun onResume() {
        isResumed = true
        tryShowDialog()
    }

    fun dismiss() {
        // Cancels the pending stay timer, so the dialog cannot appear after the host has dismissed
        // it.
        mainHandler.removeCallbacks(showDialogTask)
        if (feedbackDialog?.dialog?.isShowing == true) {
            try {
                // Allowing state loss avoids a failure when dismissing after the activity has
                // saved its state.
                feedbackDialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cleared even if the dialog was not showing, so the next showDialog builds a fresh one.
        feedbackDialog = null
    }

    //本页面停留时间结束后标记
    private var isStayDone = false

    private val showDialogTask = Runnable { // 定义一个延迟执行的任务
        isStayDone = true
        tryShowDialog()
    }

    private fun scheduleStayTimer() {
        val maxStayMls = PreferenceUtils2.getInt(CommonPreference.KEY_NPS_STAY_SECOND) * 1000L
        // A stay time of zero marks the stay as done at once; if attach runs before onResume, this
        // attempt does nothing and the next onResume retries.
        if (maxStayMls == 0L) {
            isStayDone = true
            tryShowDialog()
            return
        }
        // Runs on the main looper after the configured number of seconds, for example 5 seconds
        // gives 5000 ms.
        mainHandler.postDelayed(showDialogTask, maxStayMls)
    }

    /**
     * Ensures at most one tag request is sent while no config is cached.
     */
    private var hasRequested = false
    private var npsSceneConf: KsnpaiNpsSceneConf? = null

    private fun tryShowDialog() {
        // Both flags are needed; if the timer fires while paused, the next onResume does the
        // showing.
        if (isResumed && isStayDone) {
            if (npsSceneConf != null) {
                showDialog()
            } else if (!hasRequested) {
                hasRequested = true
                viewModel.handleEvent(FeedbackViewModel.Event.RequestTags(sceneKey))
            }
        }
    }

    private var feedbackDialog: FeedbackDialog? = null

    private fun showDialog() {
        if (activity.isFinishing) {
            return
        }
        if (!isResumed) {
            return
        }
        if (!isNpsDue()) {
            return
        }

        // 已有弹窗时，仅在其对话框存在且未显示时继续
        if (feedbackDialog != null && feedbackDialog?.dialog?.isShowing != false) {
            return
        }

        npsSceneConf?.let {
            if (it.isShow) {
                try {
                    // Builds a new dialog fragment from the cached scene config each time it
                    // shows.
                    feedbackDialog = FeedbackDialog.newInstance(sceneKey, it.sceneConf)
                    feedbackDialog?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        // Fires when the dialog fragment is destroyed, whether the user closed it
                        // or dismiss removed it.
                        override fun onDestroy(owner: LifecycleOwner) {
                            dismissListener?.onDismiss()
                        }
                    })
                    // show can throw if the activity state is already saved; the catch keeps that
                    // from crashing the host.
                    feedbackDialog?.show(activity.supportFragmentManager, "FeedbackDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Lazily scoped to the activity and first created in attach, so it can be declared after its
     * users.
     */
    private val viewModel: FeedbackViewModel by activity.viewModels()
}
