/*
 * Routes a click to one of several unrelated screens, chosen by caseId. Case 0 logs correct-search
 * result statistics, 2 closes the web dialog activity, 3 logs and shows the camera's new-user
 * guide, and 4 exits the translate loader. Case 5 forwards to the countdown view's second click
 * listener, 7 opens the multi-search sub entrance, and 8 dismisses the debug screen's dialog.
 * target must be the type the chosen branch casts it to. Each of these branches except 5 checks
 * the Robust patch hook first and does nothing more when a patch reports it has handled the click.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.user.base.BaseVerifyCodeView
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsView
import com.baidu.homework.activity.web.DialogZybWebActivity
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.debug.DebugNewActivity
import com.homework.translate.TranslateLoadActivity
import com.meituan.robust.PatchProxy
import com.dradenor.camera.view.GuideBottomCountdownView
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu
import app.search.config.ClickTracker

class MultiCaseClickListener(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                // This does the same as case 0 in CorrectClickListener3, but under its own patch
                // hook index, so a patch can change either click without touching the other.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, v), null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7597,
                        arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java, View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    activity.logResultStats()
                }
            }
            // Stands inline in BaseVerifyCodeView (userLoginBtn's click, this::handleBind).
            1 -> throw UnsupportedOperationException("BaseVerifyCodeView handles its own bind click")
            2 -> {
                val activity = target as DialogZybWebActivity
                // This hook is called with the activity as the instance, false for the static flag
                // and only the view as argument, unlike case 0, which passes the activity among
                // the arguments with a null instance.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(v), activity, DialogZybWebActivity.changeQuickRedirect, false,
                        13474, arrayOf<Class<*>?>(View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // When a patch takes over, finish is not called here, so the activity stays
                    // open unless the patch closes it.
                    activity.finish()
                }
            }
            3 -> {
                val activity = target as CameraManyQuestionsActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(v), activity, CameraManyQuestionsActivity.changeQuickRedirect,
                        false, 16209, arrayOf<Class<*>?>(View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The click is logged before showNewUserGuide runs, so the event is recorded
                    // even if that call throws.
                    ClickTracker.logWithParams("PS_N16_5_2")
                    activity.showNewUserGuide()
                }
            }
            4 -> {
                val activity = target as TranslateLoadActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, v), null, TranslateLoadActivity.changeQuickRedirect,
                        true, 32707, arrayOf<Class<*>?>(TranslateLoadActivity::class.java, View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The close button exits to the camera without a refer (notifyTranslateExit(false)).
                    activity.notifyTranslateExit(false)
                }
            }
            // This branch has no patch hook. v must be non-null, since the !! throws
            // NullPointerException otherwise, and target must itself be a View.OnClickListener.
            5 -> GuideBottomCountdownView.invokeSecondClickListener(target as View.OnClickListener, v!!)
            // Stands inline in ImpNaPayViewXiFu (each pay channel row's click listener, setSelect).
            6 -> throw UnsupportedOperationException("ImpNaPayViewXiFu handles its own pay channel click")
            7 -> {
                // The target here is the multi-search activity, not the single correct-search
                // activity used in case 0.
                val activity = target as NewV2CorrectMultiSearchActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, v), null,
                        NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7987,
                        arrayOf<Class<*>?>(NewV2CorrectMultiSearchActivity::class.java, View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The sub-entrance handler runs unless a patch takes over; this branch logs
                    // nothing itself.
                    activity.onSubEntranceClick()
                }
            }
            8 -> {
                val activity = target as DebugNewActivity
                // As in cases 2 and 3, the activity goes to the hook as the instance, with only
                // the view as argument.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(v), activity, DebugNewActivity.changeQuickRedirect, false,
                        22105, arrayOf<Class<*>?>(View::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The host input dialog's cancel, as DebugNewActivity's own input dialog does it.
                    activity.dialogManager.dismissDialog()
                }
            }
            // Stands inline in UFListFunctionsView.getKeyItems (the ABOUT item's click listener).
            else -> throw UnsupportedOperationException("UFListFunctionsView handles its own about click")
        }
    }
}
