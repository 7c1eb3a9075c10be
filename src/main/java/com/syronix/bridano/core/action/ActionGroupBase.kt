/*
 * Base class for actions that, on start, collect into one list the CallbackContainer grandchildren
 * found under each ActionGroup child. getChildActions exposes that list, while other children and
 * deeper levels are skipped.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.ActionGroup
import com.syronix.bridano.core.base.CallbackContainer
import com.syronix.bridano.core.base.HKContext

abstract class ActionGroupBase(hkContext: HKContext) : Action(hkContext) {
    /**
     * This renames the JVM getter so that it cannot clash with the public getChildActions method.
     */
    @get:JvmName("childActionsValue")
    private val childActions by lazy {
        mutableListOf<CallbackContainer>()
    }

    override fun onStart() {
        super.onStart()
        children.forEach {
            if (it is ActionGroup) {
                it.children.forEach {
                    if (it is CallbackContainer) {
                        this.childActions.add(it)
                    }
                }
            }
        }
    }

    fun getChildActions(): List<CallbackContainer> {
        return childActions
    }
}
