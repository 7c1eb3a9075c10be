/*
 * Finishes the countdown animation by detaching its view and starting the practice session on the
 * activity. onReadyGoComplete posts the work onto the countdown view's queue, so the activity
 * changes run after the view's callback returns. The companion function sets the completion flag,
 * starts background music when the preference switch is on, shows the handwriting view, then
 * starts either the question timer or the shushi time, refreshing the title in each case.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.activity.practice.PracticeSoundManager
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.widget.ReadyGoView

/**
 * 功能：读秒动画完成
 */
class ReadyGoCompleteListener(
    private val readyGoView: ReadyGoView,
    private val activity: PracticeMainActivity
) :
    ReadyGoView.OnReadyGoCompleteListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun runReadyGoComplete(view: ReadyGoView, activity: PracticeMainActivity) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(view, activity),
                    null,
                    changeQuickRedirect,
                    true,
                    49770,
                    arrayOf<Class<*>>(ReadyGoView::class.java, PracticeMainActivity::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            ViewUtils.removeFromParent(view)
            activity.isReadyGoAnimComplete = true
            if (PreferenceUtils2.getBoolean(CommonPreference.PRACTICE_BACKGROUND_MUSIC_SWITCH)) {
                PracticeSoundManager.getInstance().playBackgroundMusic()
            }
            activity.showHandWriteBitmapView()
            // The timer starts only while some question is still unanswered; once every question
            // is answered, or with no question controller, control goes to the else branch.
            if (activity.mQuestionsController != null && !activity.mQuestionsController!!.isAllQuestionAnswer) {
                activity.feHandleTimer(true)
                activity.updateTitle()
            } else {
                // With neither controller set, only the title is refreshed.
                if (activity.mShushiController != null) {
                    activity.startTime()
                }
                activity.updateTitle()
            }
        }
    }

    override fun onReadyGoComplete() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                49769,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The lambda captures both the view and the activity, so they stay referenced until the
        // posted task runs.
        readyGoView.post { runReadyGoComplete(readyGoView, activity) }
    }

}
