package com.syronix.bridano.core.base

import com.syronix.bridano.core.action.IHKAction

/**
 * An action node of the template. Invoking it hands the node's raw attributes, and the model
 * when there is one, to doInvoke; each action evaluates its own expressions.
 */
abstract class HKAction(hkContext: HKContext) : HKNode(hkContext), IHKAction {

    override fun invoke() {
        doInvoke(attrs)
    }

    override fun invoke(model: HKModel?) {
        doInvoke(attrs, model)
    }

    abstract fun doInvoke(attrs: Map<String, String>)

    abstract fun doInvoke(attrs: Map<String, String>, model: HKModel?)
}
