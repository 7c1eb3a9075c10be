/*
 * Shows a reward dialog over an activity in one of two modes: a result view whose close button
 * exits, or a skip view that offers continue or abandon. Both modes build a fresh dialog through
 * AnimatorCancelHelper and keep it in one field. close clears that field before dismissing, so
 * each dialog is dismissed once.
 */
package com.alrato.csj.half.reward

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import app.splash2.AnimatorCancelHelper
import app.splash2.RewardDialogViews

class CsjRewardDialogController(
    private val activity: Activity,
    private val adFreeTextPair: Pair<String, String>?,
) {
    private var dialog: Dialog? = null

    private fun createDialogView(): View {
        val dialogResources = AnimatorCancelHelper.createRewardDialog(activity)
        dialog = dialogResources.dialog
        return dialogResources.view
    }

    /**
     * Both show paths return false here rather than attach a dialog to an activity that is
     * finishing or already destroyed.
     */
    private fun canShow(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun showResult(onExit: () -> Unit): Boolean {
        if (!canShow()) return false
        // Unlike showSkip, this replaces any open dialog instead of refusing, so it returns false
        // only when the activity can't host a dialog.
        close()
        val dialogView = createDialogView()
        val closeButton = RewardDialogViews.bindRewardView(
            dialogView = dialogView,
            adFreeTextPair = adFreeTextPair,
            spanColorInt = SECOND_TEXT_COLOR,
        )
        closeButton.setOnClickListener {
            close()
            onExit()
        }
        return true
    }

    fun showSkip(
        remainSeconds: Long,
        onContinue: () -> Unit,
        onAbandon: () -> Unit,
    ): Boolean {
        // A skip prompt is never stacked over a dialog that is already showing, and the caller
        // learns this from the false result.
        if (!canShow() || isShowing) return false
        val dialogView = createDialogView()
        RewardDialogViews.bindSkipView(
            dialogView = dialogView,
            secondsText = AnimatorCancelHelper.buildSecondsText(
                skipSeconds = remainSeconds,
                adFreeTextPair = adFreeTextPair,
                spanColorInt = SECOND_TEXT_COLOR,
            ),
            primaryText = if(adFreeTextPair != null) "领取免广告时长" else "继续领奖励",
            secondaryText = if(adFreeTextPair != null) "放弃领取免广告" else "放弃奖励",
            onSkipClick = {
                close()
                onAbandon()
            },
        ).setOnClickListener {
            // Closing first leaves no dialog, so isShowing is false while onContinue runs and a
            // show call made from it is not refused.
            close()
            onContinue()
        }
        return true
    }

    fun close() {
        val currentDialog = dialog ?: return
        // The field is cleared before dismissing, so a repeated call or one made from a click
        // callback returns early at the line above.
        dialog = null
        // Dismissal may fail if the window is already gone; ignore it.
        runCatching {
            currentDialog.dismiss()
        }
    }

    fun destroy() {
        close()
    }

    private companion object {
        private const val MESSAGE_TOP_MARGIN_DELTA = -40
        val SECOND_TEXT_COLOR = Color.parseColor("#F91C1C")
    }
}
