/*
 * Decides whether and when to show the feedback dialog. A lifecycle wrapper calls start, which
 * arms a stay delay and subscribes to the view model's effects. tryShow waits until the page is
 * resumed and the delay has elapsed, requests the scene config once, and shows it when it arrives.
 * The delayed runnable, each resume and each effect all funnel back into tryShow, so the order in
 * which they arrive does not matter. dismiss cancels the pending delay and closes any open dialog.
 */
package com.baidu.homework.activity.feedback

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.live.base.BaseFragment
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.base.ui.ext.observeEffect
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.common.net.model.v1.KsnpaiNpsSceneConf
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackHelper(
    val activity: FragmentActivity,
    private val sceneKey: String
) {

    var listener: FeedbackCallback? = null
    var resumed = false
    var stayElapsed = false
    /**
     * Ensures the tag request is sent at most once per helper, even though tryShow runs on every
     * resume.
     */
    var requested = false

    var sceneConf: KsnpaiNpsSceneConf? = null
    var dialog: FeedbackDialog? = null

    /**
     * Scoped to the activity and keyed by scene, so helpers for the same scene share one FeedbackViewModel.
     */
    private val viewModelLazy = lazy { ViewModelProvider(activity).get(sceneKey, FeedbackViewModel::class.java) }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val showRunnable = Runnable {
        stayElapsed = true
        tryShow()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // 为 Fragment 注册反馈弹窗的生命周期监听
        fun launch(sceneKey: String, activity: FragmentActivity, fragment: BaseFragment) {
            FeedbackFragmentLifecycle(sceneKey, activity, fragment)
        }

        // 为 Activity 注册反馈弹窗的生命周期监听
        fun showIfNeeded(sceneKey: String, activity: FragmentActivity) {
            if (PatchProxy.proxy(arrayOf(sceneKey, activity), this, changeQuickRedirect, false, 3037, arrayOf<Class<*>>(String::class.java, FragmentActivity::class.java), Void.TYPE).isSupported) return
            FeedbackActivityLifecycle(activity, sceneKey)
        }
    }

    fun shouldShow(): Boolean {
        // The stored interval is in days, so 7 becomes 7 × 86,400,000 = 604,800,000 ms.
        val interval = PreferenceHelper.getInt(CommonPreference.KEY_NPS_SHOW_INTERVAL) * 24 * 3600 * 1000L
        val last = PreferenceHelper.getLong(CommonPreference.KEY_NPS_LAST_SHOW)
        return (System.currentTimeMillis() - last!!) >= interval
    }

    fun getViewModel(): FeedbackViewModel {
        return viewModelLazy.value
    }

    fun tryShow() {
        // Both gates must be open. A page that resumes before the delay ends waits for
        // showRunnable, and a delay that ends while the page is stopped waits for the next resume.
        if (!resumed || !stayElapsed) {
            return
        }
        if (sceneConf != null) {
            show()
            return
        }
        if (!requested) {
            requested = true
            getViewModel().handleEvent(FeedbackViewModel.Event.RequestTags(sceneKey))
        }
    }

    fun start(listener: FeedbackCallback) {
        this.listener = listener

        val delay = PreferenceHelper.getInt(CommonPreference.KEY_NPS_STAY_SECOND)
        // A stored 0 skips the timer, while 5 posts showRunnable after 5,000 ms.
        if (delay == 0) {
            stayElapsed = true
            tryShow()
        } else {
            mainHandler.postDelayed(showRunnable, delay * 1000L)
        }

        // Effects are collected in the activity's scope, so a ShowFeedbackDialog result stores the
        // config and retries showing whenever it lands.
        getViewModel().uiEffect.observeEffect(activity.lifecycleScope, activity.lifecycle) {
            if (it is FeedbackViewModel.Effect.ShowFeedbackDialog) {
                sceneConf = it.feedback
                tryShow()
            }
        }
    }

    fun dismiss() {
        mainHandler.removeCallbacks(showRunnable)
        if (dialog?.dialog?.isShowing == true) {
            try {
                dialog?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog = null
    }

    fun show() {
        val activity = activity
        if (activity.isFinishing || !resumed) {
            return
        }
        // shouldShow is reread from preferences here rather than relying on the check made when
        // the wrapper was built.
        if (!shouldShow()) {
            return
        }
        // 弹窗已创建但尚未生成 Dialog，或正在展示时不再重复弹出
        val current = dialog
        if (current != null && current.dialog?.isShowing != false) {
            return
        }
        val scene = sceneConf
        // A config whose isShow is false leaves the helper idle: no dialog is created and
        // onComplete is not called from here.
        if (scene == null || !scene.isShow) {
            return
        }
        try {
            dialog = FeedbackDialog.newInstance(sceneKey, scene.sceneConf)
            // However the dialog closes, its destroy notifies the wrapper, which unregisters
            // itself and clears dialog through dismiss.
            dialog?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    listener?.onComplete()
                }
            })
            dialog?.show(activity.supportFragmentManager, "FeedbackDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
