/*
 * Sends clicks from several screens through one listener class: type picks a branch, and target is
 * cast to the object that branch expects. Each branch runs one screen's action, such as submitting
 * feedback text, leaving the camera, confirming a history clear or closing a panel. If a type is
 * paired with the wrong target, the cast throws ClassCastException when the click happens, so
 * callers must keep the two matched.
 */
package com.baidu.homework.activity.user.widget

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.debug.DebugNewActivity
import com.homework.activity.AISearchMiddleActivity
import com.homework.activity.ClearHistoryDialogListener
import com.homework.translate.TranslateAiBottomView
import com.syronix.page.activity.debug.DebugHybridActivity
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu
import app.search.config.ClickTracker
import app.search.config.SearchTypeConfig
import app.stat2.StatisticsLogger
import ui.DialogUtil

class ClickDispatchListener(
        val target: Any, val type: Int
) : View.OnClickListener {

    /**
     * Any type outside 0 to 6 falls into the else branch and finishes a DebugHybridActivity.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = target as FeedbackDialogHelper.FeedbackViewHolder
                // LengthLimitInputFilter enables the view only while the input has text, so a
                // disabled view submits nothing.
                if (view.isEnabled) {
                    holder.listener?.onSubmit(holder.inputEdit.text.toString())
                }
            }

            1 -> {
                val activity = target as CameraManyQuestionsActivity
                ClickTracker.logWithParams("CAMERA_CLICK_CANCLE", "searchmode", SearchTypeConfig.typeCode(activity.searchType),
                        "uid", androidx.collection.CurrentUserId.a(), "cuid", BaseApplication.getCuid())
                // The preview surface is released before leaving, and passing zero animations to
                // overridePendingTransition makes the exit instant.
                activity.cameraPreview.surfaceDestroyed(null)
                activity.onBackPressed()
                activity.overridePendingTransition(0, 0)
            }

            2 -> {
                val activity = target as AISearchMiddleActivity
                val dialog = DialogUtil().messageDialog(activity)
                dialog.message2 = "\u5df2\u6e05\u9664\u7684\u8bb0\u5f55\u65e0\u6cd5\u627e\u56de"
                dialog.message = "\u53d6\u6d88"
                dialog.footer = "\u6e05\u7a7a"
                dialog.title = "\u786e\u5b9a\u6e05\u7a7a\u5168\u90e8\u641c\u7d22\u5386\u53f2\uff1f"
                dialog.cancelable = true
                dialog.canceledOnTouchOutside = true
                // ClearHistoryDialogListener handles the choice made in the dialog; the statistics
                // event is logged when the dialog opens, not when history is cleared.
                dialog.setListener(ClearHistoryDialogListener(activity)).show()
                StatisticsLogger.logEvent("IOM_370", "searchhistory", "clearHistory")
            }

            // Forwards the tap so it acts exactly like a tap on the toggle itself.
            3 -> {
                (target as TranslateAiBottomView).mFlAiToggleInput.callOnClick()
            }

            4 -> {
                (target as ImpNaPayViewXiFu).closeMore()
            }

            5 -> {
                val activity = target as NewV2CorrectMultiSearchActivity
                activity.bottomSheetBehavior?.setState(6)
            }

            6 -> {
                val activity = target as DebugNewActivity
                activity.dialogManager.dismissDialog()
            }

            else -> (target as DebugHybridActivity).finish()
        }
    }
}
