/*
 * Exit action for the back-reason popup: it logs the exit part, type and source, then dismisses
 * the popup and finishes the activity.
 */
package com.dradenor.jump

import android.widget.PopupWindow
import com.dradenor.jump.utils.log

private class ExitBackReasonAction(
    private val exitPart: String,
    private val activity: JumpBaseActivity,
    private val pop: PopupWindow
) : () -> Unit {
    override fun invoke() {
        "FCE_002".log("exit_part", exitPart, "type",
            activity.type.toString(),
            "jumpfrom", activity.jumpFrom
        )
        pop.dismiss()
        activity.finish()
    }
}
