/*
 * Handles a chosen exit reason: it logs the reason, shows a thank-you toast, closes the popup and
 * finishes the activity.
 */
package com.dradenor.jump

import android.widget.PopupWindow
import com.dradenor.jump.utils.getNormalType
import com.dradenor.jump.utils.log
import com.dradenor.jump.utils.showToast

private class ExitReasonAction(
    private val exitPart: String,
    private val activity: JumpBaseActivity,
    private val pop: PopupWindow
) : (String) -> Unit {
    /**
     * Unlike ExitBackReasonAction, the logged type goes through getNormalType first.
     */
    override fun invoke(reason: String) {
        "FCE_003".log("exit_part", exitPart, "reason", reason, "type",
            activity.type.getNormalType().toString(),
            "jumpfrom", activity.jumpFrom
        )
        showToast("反馈已收到，继续加油")
        pop.dismiss()
        activity.finish()
    }
}
