package com.syronix.homework.video.clip.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.display2.DisplayUtils
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.feature.home.pages.feed.header.DHPHeaderSmallJGWPresenter
import com.dradenor.nlog.core.UploaderCallback

/**
 * Posted runnable that runs one of several deferred actions, selected by [type].
 */
class ShortVideoActionRunnable(
    private val type: Int,
    private val param: Any?,
    private val param1: Any?,
) : Runnable {
    override fun run() {
        // Type 0 (the comment strip's delayed relayout) stands inline in ShortVideoActivity, type 1
        // reports an upload start, and any other type runs the entry shake. The types of param and
        // param1 must match the chosen branch, or the casts throw ClassCastException.
        when(type){
            0 -> {
                throw UnsupportedOperationException("type 0 is kept inline in ShortVideoActivity.showCommentImagePreviewRecycle")
            }

            1 -> {
                UploaderCallback.onUploadStart(param as String, param1 as String)
            }

            else -> {
                val activity: Activity = param as FragmentActivity
                val presenter = param1 as DHPHeaderSmallJGWPresenter
                // The runnable is posted and may run after teardown, so a finishing or destroyed
                // activity is skipped.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val preference = HomeworkPreference.KEY_JGW_NEW_ANIM_TIME
                    val lastAnimTime = PreferenceHelper.getLong(preference).toLong()
                    // Shake the entry at most once a week
                    if (currentTimeMillis - lastAnimTime > 604800000L) {
                        // The time is saved before the animation starts, so the next shake waits a
                        // full week from now.
                        PreferenceHelper.setLong(preference, System.currentTimeMillis())
                        // A negative offset moves the view left by 20dp before it returns to 0.
                        val offset = -DisplayUtils.dpToPx(activity, 20.0f)
                        val animator = ObjectAnimator.ofFloat(presenter.jgwView, "translationX", 0.0f, offset.toFloat(), 0.0f)
                        animator.duration = 500L
                        // One repeat with RESTART plays the 500 ms out-and-back motion twice,
                        // about one second in total.
                        animator.repeatCount = 1
                        animator.repeatMode = ValueAnimator.RESTART
                        animator.start()
                    }
                }
            }
        }
    }
}
