/*
 * Reacts to the end of the handwriting-settings guide by detaching the guide view, recording the
 * activity's guide flag and starting the ready-go countdown when the practice content allows it.
 * If neither content branch applies, only the flag is recorded.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuideCompleteListener(private val handWriteSettingGuideView: HandWriteSettingGuideView, private val activity: PracticeMainActivity) : HandWriteSettingGuideView.OnGuideCompleteListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * 引导动画完成
     */
    override fun onGuideComplete() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                49768,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        ViewUtils.removeFromParent(handWriteSettingGuideView)
        // The flag is set before the checks below, so the activity reflects the finished guide
        // even when no countdown starts here.
        activity.isGuideAnimComplete = true
        // Question mode waits for the web view; if questions exist but the page has not loaded,
        // control falls to the shushi branch, which runs only if that controller is also set.
        if (activity.mQuestionsController != null && activity.isWebViewLoadComplete) {
            activity.showReadyGoAnim()
        } else if (activity.mShushiController != null) {
            // Shushi data is filled in right before the countdown, with no loading check.
            activity.setShuShiData()
            activity.showReadyGoAnim()
        }
    }
}
