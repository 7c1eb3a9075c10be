/*
 * Dispatches a click by an integer action code in the same way as ActionClickListener, but for a
 * different set of screens. Each inline branch casts target, asks PatchProxy.proxy with the target
 * and view, and runs its body only when the result is not supported. Code 4 and every unmatched
 * code go straight to static handlers on the target's class. Code 1 carries the most logic: it
 * gathers the correction-search state into one tracking event before forwarding the click to the
 * activity.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.homework.translate.TranslateLoadActivity
import com.meituan.robust.PatchProxy
import com.dradenor.camera.activity.CameraSDKBaseActivity
import popup.DialogHolder
import app.search.config.ClickTracker

/** Click listener shared by several screens; [action] selects what [target] is and what the click does. */
class MultiActionClickListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val editText = target as EditText
                if (!PatchProxy.proxy(arrayOf<Any?>(editText, v), null, AdPhoneSubmitView.changeQuickRedirect, true,
                        4947, arrayOf<Class<*>>(EditText::class.java, View::class.java), Void.TYPE).isSupported) {
                    editText.setText("")
                }
            }
            1 -> {
                val activity = target as NewV2CorrectSearchActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7587,
                        arrayOf<Class<*>>(NewV2CorrectSearchActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    val newUser = ClickTracker.getDeviceFlag()
                    // isGuide is logged as "1" for true and "2" for false, not as a boolean
                    // string.
                    val isGuide = if (activity.isGuide) "1" else "2"
                    val searchResult: SearchResultV2? = activity.searchResult
                    // A non-null searchResult is always cast to FuseResultV2, so any other
                    // SearchResultV2 subtype throws here; a null result logs an empty subID.
                    val subId = if (searchResult != null) (searchResult as FuseResultV2).subjectId.toString() else ""
                    val resultIndex = activity.resultIndex.toString()
                    val sid = activity.currentSid()
                    val isDaoliu = activity.isDaoliu.toString()
                    val foldState = activity.foldState
                    // isShouqi is "1" when foldState is 4 or -1 and "0" for every other state; for
                    // example, foldState 3 logs "0".
                    ClickTracker.logWithParams("PS_N16_10_2", "newUser", newUser, "isGuide", isGuide, "subID", subId,
                        "resultindex", resultIndex, "mSid", sid, "isDaoliu", isDaoliu,
                        "isShouqi", if (foldState != 4 && foldState != -1) "0" else "1", "sessionID",
                        activity.sessionId)
                    // The event is logged before onResultBarClick, so it records the state as it
                    // was at the moment of the click.
                    activity.onResultBarClick()
                }
            }
            2 -> throw UnsupportedOperationException("action 2 stands inline in AiBottomView's click lambdas")
            3 -> {
                val activity = target as TranslateLoadActivity
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, TranslateLoadActivity.changeQuickRedirect,
                        true, 32712, arrayOf<Class<*>>(TranslateLoadActivity::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    TranslateLoadActivity.startTranslate(activity)
                }
            }
            // The camera activity handles the click entirely in its static handler, with no proxy
            // check here.
            4 -> CameraSDKBaseActivity.onCameraViewClick(target as CameraSDKBaseActivity, v)
            5 -> {
                val holder = target as DialogHolder
                if (!PatchProxy.proxy(arrayOf<Any?>(holder, v), null, DialogHolder.changeQuickRedirect, true, 8086,
                        arrayOf<Class<*>>(DialogHolder::class.java, View::class.java), Void.TYPE).isSupported) {
                    // The dialog is dismissed only if one is showing, but the holder's reference
                    // is cleared in either case.
                    val dialog: Dialog? = holder.showingDialog()
                    dialog?.dismiss()
                    holder.dialog = null
                }
            }
            else -> AISearchBottomInputView.onXbAiPageClick(target as AISearchBottomInputView, v)
        }
    }
}
