/*
 * Binds a named container element to data built from two JSON sources. onAttributes records the
 * alias. onUnmount2 finds the action element whose elementId equals it. onTargetReady merges this
 * include's evaluated src over the element's own evaluated src into the node data, then resolves
 * each DependencyNode child with that data. The lookup must run before onTargetReady, or
 * matchedItem stays null and nothing is bound.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.DependencyNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeData
import com.syronix.bridano.core.base.NodeFactory
import app.jsonpath.ExpressionEvaluator

class IncludeAction(hkContext: HKContext) : DependencyNode(hkContext) {

    var matchedItem: ContainerAction? = null
    var alias: String? = null

    override fun onAttributes(attrs: Map<String, String>) {
        super.onAttributes(attrs)
        // The cast requires attrs to be a HashMap. A missing alias leaves null, which matches only
        // an element whose elementId is null.
        alias = (attrs as HashMap<String, String>)["alias"]
    }

    override fun onUnmount2() {
        super.onUnmount2()
        val items = hkContext.getActionElements()!!
        for (item in items) {
            // The first match wins, and later elements with the same id are ignored.
            if (alias == item.elementId) {
                matchedItem = item
                return
            }
        }
    }

    override fun onAttrsReady(attrs: Map<String, String>) {
        onTargetReady(attrs, null)
    }

    override fun onTargetReady(attrs: Map<String, String>, nodeData: NodeData?) {
        // src is required, and a missing one throws. It is evaluated before the matchedItem check,
        // so this happens even when nothing gets bound.
        val src: String = attrs["src"]!!
        val json = ExpressionEvaluator.evalJsonObject(
            src,
            hkContext,
            nodeData
        )

        val actionElement = matchedItem ?: return
        // Once an element has matched, nodeData and the evaluated src must both be non-null.
        val data = nodeData!!
        val overlay = json!!
        val elementAttrs = actionElement.attributes
        val merged = ExpressionEvaluator.evalJsonObject(elementAttrs["src"], actionElement.hkContext, data)
        // Whether or not the data has JSON yet, this include's src is merged over the element's
        // result.
        if (merged != null) {
            // the evaluated src of this include overrides the entries of the element's own src
            for (key in overlay.keySet()) {
                // Example: element src {a:1,b:2} with include src {b:3} gives {a:1,b:3}.
                merged.add(key, overlay.get(key))
            }
            data.jsonData = merged
        }
        // Children are bound only after data.jsonData holds the final result.
        for (child in actionElement.children2) {
            (child as? DependencyNode)?.resolveWith(data)
        }
    }

    class IncludeActionFactory : NodeFactory {
        override fun createNode(hkContext: HKContext): HiveNode {
            return IncludeAction(hkContext)
        }
    }
}
