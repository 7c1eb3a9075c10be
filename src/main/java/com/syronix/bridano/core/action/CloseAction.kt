/*
 * Closes the current screen. Both applying attributes and executing call finish on the hosting
 * context, but only when that context is an Activity; any other context is left alone. A nested
 * factory builds instances, and the companion exposes the action name.
 */
package com.syronix.bridano.core.action

import android.app.Activity
import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes

class CloseAction private constructor(context: HKContext) : Action(context) {
    /**
     * Applying attributes runs the action at once, with no view attributes.
     */
    override fun setAttrs(attrs: Map<String, String?>) {
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
        val context = hkContext.context
        if (context is Activity) {
            context.finish()
        }
    }

    class Factory : HKNodeFactory {
        override fun create(context: HKContext): CloseAction {
            return CloseAction(context)
        }
    }

    companion object {
        val name: String
            get() = "closePage"
    }
}
