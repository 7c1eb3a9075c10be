/*
 * Does the same for one fragment through its activity's fragment manager, registering only when
 * the show interval has passed. The first view creation starts the helper, resume and stop drive
 * its resumed flag, and destruction of the fragment or of the dialog unregisters and dismisses.
 */
package com.baidu.homework.activity.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.baidu.homework.activity.live.base.BaseFragment

class FeedbackFragmentLifecycle(
    sceneKey: String,
    private val activity: FragmentActivity,
    private val fragment: BaseFragment
) : FragmentManager.FragmentLifecycleCallbacks(), FeedbackCallback {

    private val helper = FeedbackHelper(activity, sceneKey)
    /**
     * Guards start so that a later view of the same fragment does not post a second delay or add a
     * second effect collector.
     */
    private var viewCreated = false

    init {
        if (helper.shouldShow()) {
            // Recursive registration also delivers child fragments' events, which is why each
            // callback compares identity with fragment before acting.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onComplete() {
        activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        helper.dismiss()
    }

    // view初始化
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        currentFragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        if (fragment === currentFragment && !viewCreated) {
            viewCreated = true
            helper.start(this)
        }
    }

    // 页面暂停
    override fun onFragmentStopped(
        fm: FragmentManager,
        currentFragment: Fragment
    ) {
        if (fragment === currentFragment) {
            helper.resumed = false
        }
    }

    // 页面可见
    override fun onFragmentResumed(
        fm: FragmentManager,
        currentFragment: Fragment
    ) {
        if (fragment === currentFragment) {
            helper.resumed = true
            helper.tryShow()
        }
    }

    // 页面销毁
    override fun onFragmentDestroyed(
        fm: FragmentManager,
        currentFragment: Fragment
    ) {
        if (fragment === currentFragment) {
            onComplete()
        }
    }
}
