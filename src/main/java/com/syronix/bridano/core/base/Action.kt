package com.syronix.bridano.core.base

/**
 * A template action. setAttrs runs it with its attributes alone; execute runs it against the view
 * attributes (the bound data) of the item that triggered it.
 */
abstract class Action(hkContext: HKContext) : HKBaseNode(hkContext) {

    open fun setAttrs(attrs: Map<String, String?>) {
    }

    open fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
    }

    /**
     * Runs the action now, with no bound data.
     */
    fun execute() {
        setAttrs(getAttrs())
    }

    /**
     * Runs the action against an item's data.
     */
    fun loadData(model: ViewAttributes?) {
        execute(getAttrs(), model)
    }
}
