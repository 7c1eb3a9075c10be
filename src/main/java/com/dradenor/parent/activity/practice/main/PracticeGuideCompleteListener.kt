/*
 * When the handwriting settings guide completes, detaches the guide view, marks the guide as done
 * on the activity and may start the ready-go animation.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.ViewHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PracticeGuideCompleteListener(
    private val handWriteSettingGuideView: HandWriteSettingGuideView,
    private val activity: PracticeMainActivity
) : HandWriteSettingGuideView.OnGuideCompleteListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onGuideComplete() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37813, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        ViewHelper.removeFromParent(handWriteSettingGuideView)
        activity.isGuideAnimComplete = true
        // WebView加载完毕后显示readyGo动画
        if (activity.mQuestionsController != null && activity.isWebViewLoadComplete) {
            activity.showReadyGoAnim()
        } else if (activity.mShushiController != null) {
            // 数式
            activity.setShuShiData()
            activity.showReadyGoAnim()
        }
    }
}
