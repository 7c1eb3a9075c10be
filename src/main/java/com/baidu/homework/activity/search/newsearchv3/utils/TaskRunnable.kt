/*
 * Wraps several unrelated deferred UI steps in one Runnable, selected by the type code given at
 * construction. target is cast to the class that branch needs, so a mismatch throws
 * ClassCastException when the task runs. Branch 0 resizes a search panel, 1 hides a camera focus
 * view, 2 handles a finished shake on a splash view and 3 hands off to CameraSDKBaseActivity.
 * Every other code treats the target as a CorrectResultActivity. All branches except 3 first offer
 * the call to a patch hook and skip their work when the hook takes it.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import android.view.View
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.view.ShakeSplashView
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.util.CorrectPreference
import com.dradenor.camera.activity.CameraSDKBaseActivity

class TaskRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val controller = target as SearchPanelController
                // Two hooks guard this branch: one under SearchPanelCallback's redirect and one
                // for the height update itself. If either takes the call, the height is left
                // unchanged.
                if (PatchProxy.proxy(arrayOf<Any?>(controller), null, SearchPanelCallback.changeQuickRedirect, true, 8626, arrayOf<Class<*>?>(SearchPanelController::class.java), Void.TYPE).isSupported) {
                    return
                }
                val container = controller.container
                if (PatchProxy.proxy(arrayOf<Any?>(controller, container), null, SearchPanelController.changeQuickRedirect, true, 8618, arrayOf<Class<*>?>(SearchPanelController::class.java, View::class.java), Void.TYPE).isSupported) {
                    return
                }
                controller.updateHeight(container)
            }
            1 -> {
                val activity = target as CameraManyQuestionsActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(), activity, CameraManyQuestionsActivity.changeQuickRedirect, false, 16206, arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
                    activity.focusView.clearAnimation()
                    // View.GONE, so the view is hidden and takes no layout space; the
                    // animation is cleared first so it does not keep running.
                    activity.focusView.setVisibility(View.GONE)
                }
            }
            2 -> {
                val splashView = target as ShakeSplashView
                if (!PatchProxy.proxy(arrayOf<Any?>(splashView), null, ShakeSplashView.changeQuickRedirect, true, 39189, arrayOf<Class<*>?>(ShakeSplashView::class.java), Void.TYPE).isSupported) {
                    val handler = splashView.clickHandler
                    // The click handler fires at most once, because clicked is set after the first
                    // run and later runs only clear shakeTriggered again. A null handler still
                    // leaves the view marked clicked.
                    if (handler != null && !splashView.clicked) {
                        handler.onClick(splashView.shakeImage)
                    }
                    splashView.shakeTriggered = false
                    splashView.clicked = true
                }
            }
            3 -> {
                // This branch has no hook of its own and passes the activity straight to
                // runDelayedTask.
                CameraSDKBaseActivity.runDelayedTask(target as CameraSDKBaseActivity)
            }
            else -> {
                val activity = target as CorrectResultActivity
                if (PatchProxy.proxy(arrayOf<Any?>(activity), null, CorrectResultActivity.changeQuickRedirect, true, 39805, arrayOf<Class<*>?>(CorrectResultActivity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The tips flag is stored before the tips view that CorrectShowBottomBoardAction
                // showed is hidden; a null view is skipped by the safe call, but the flag is still set.
                PreferenceHelper.setBoolean(CorrectPreference.KEY_SHOW_RESULT_TIPS_VIEW, true)
                activity.resultTipsView?.setVisibility(View.GONE)
            }
        }
    }
}
