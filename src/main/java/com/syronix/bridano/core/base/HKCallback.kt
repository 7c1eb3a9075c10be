package com.syronix.bridano.core.base

/**
 * One callback of a component, e.g. tagName "onClick": the actions among its children, run in
 * child order when the event fires. Its attributes are what an "onTimer" callback writes into
 * the model.
 */
class HKCallback private constructor(hkContext: HKContext) : HKNode(hkContext) {

    val actionNodes = mutableListOf<HKAction>()

    override fun onParserNode() {
        super.onParserNode()
        children.forEach {
            if (it is HKAction) {
                actionNodes.add(it)
            }
        }
    }

    companion object {
        const val nodeTag = "callback"
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKCallback {
            return HKCallback(hkContext)
        }
    }
}
