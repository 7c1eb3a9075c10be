package com.dradenor.parent.activity.web.actions

import com.syronix.lib_correct.activity.CorrectResultActivity
import java.io.File

/**
 * Shared callback selected by [kind]: 0 hands a file to [CustomLetteringShareAction],
 * any other value closes a [CorrectResultActivity] once a non-empty result arrives.
 */
class ActionResultCallback(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // kind 0 needs a CustomLetteringShareAction target and a File argument. Any other
            // types throw ClassCastException.
            0 -> return CustomLetteringShareAction.handleShareFile(target as CustomLetteringShareAction, p1 as File)
            else -> {
                val activity = target as CorrectResultActivity
                // p1 must be a String. An empty result leaves the activity open, and Unit is
                // returned either way.
                val result = p1 as String
                if (result.length > 0) {
                    activity.finish()
                }
                return Unit
            }
        }
    }

}
