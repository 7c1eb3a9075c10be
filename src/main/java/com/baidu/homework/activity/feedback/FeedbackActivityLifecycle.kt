/*
 * Drives the feedback prompt from an activity's lifecycle: it starts on create, tracks visibility
 * through resume and stop, and tears down on destroy or when the dialog finishes.
 */
package com.baidu.homework.activity.feedback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FeedbackActivityLifecycle(
    private val activity: FragmentActivity,
    sceneKey: String
) : DefaultLifecycleObserver, FeedbackCallback {

    private val helper = FeedbackHelper(activity, sceneKey)

    init {
        if (helper.shouldShow()) {
            // Adding an observer replays missed events, so onCreate still reaches start when the
            // activity is already created.
            activity.lifecycle.addObserver(this)
        }
    }

    override fun onComplete() {
        activity.lifecycle.removeObserver(this)
        helper.dismiss()
    }

    // 页面展示
    override fun onCreate(owner: LifecycleOwner) {
        helper.start(this)
    }

    // 页面销毁
    override fun onDestroy(owner: LifecycleOwner) {
        onComplete()
    }

    // 页面可见
    override fun onResume(owner: LifecycleOwner) {
        helper.resumed = true
        helper.tryShow()
    }

    // 页面不可见
    override fun onStop(owner: LifecycleOwner) {
        helper.resumed = false
    }
}
