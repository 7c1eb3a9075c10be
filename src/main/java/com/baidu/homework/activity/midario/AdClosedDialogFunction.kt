/*
 * Shows a non-cancelable dialog at most once per activity. It is built from an inflated layout
 * whose two buttons get the activity's click handlers, and it logs an event if the dialog is
 * showing. The activity's adClosedDialogShown flag is the shared state that blocks repeat calls.
 */
package com.baidu.homework.activity.midario

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import app.stat2.StatisticsLogger

/**
 * A no-argument function reference bound to a MidaRioActivity that runs showAdClosedDialog.
 */
class AdClosedDialogFunction(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MidaRioActivity::class.java, "showAdClosedDialog", "showAdClosedDialog()V", 0),
    () -> Unit {
    override fun invoke() {
        val activity = receiver as MidaRioActivity
        // Returns early when the activity is finishing or destroyed, where a dialog cannot be
        // attached, or when the dialog was already shown.
        if (activity.isFinishing || activity.isDestroyed || activity.adClosedDialogShown) {
            return
        }
        // The flag is set before the dialog is built, so a second call returns early even if
        // building later throws.
        activity.adClosedDialogShown = true
        val dialogView = View.inflate(activity, 2131493894, null)
        dialogView.findViewById<View>(2131296858).setOnClickListener(MidaRioClickListener(activity, 0))
        dialogView.findViewById<View>(2131296859).setOnClickListener(MidaRioClickAction(activity, 0))
        val dialog = activity.dialogUtil.viewDialog(activity).apply {
            customView = dialogView
            callback = AdClosedDialogCallback()
            cancelable = false
            canceledOnTouchOutside = false
        }.createDialog()
        dialog.setOnDismissListener(AdClosedDismissListener(activity))
        // The event is logged only if createDialog left the dialog showing.
        if (dialog.isShowing) {
            StatisticsLogger.logEvent("KHV_029")
        }
    }
}
