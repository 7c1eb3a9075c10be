/*
 * Loads JSON into a view model and then passes that model to a list of actions. Attributes arrive
 * through applyAttributes or setAttrs. The action list is filled either in onStart, from the first
 * child, or through addAction. loadData evaluates the src attribute against the context and model,
 * and then runs each action's loadData.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonObject
import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils

class DataAction(hkContext: HKContext) : HKBaseNode(hkContext) {
    @get:JvmName("actionsValue")
    private val actions by lazy {
        mutableListOf<Action>()
    }

    companion object {
        /**
         * Copies every key of extra into json in place, replacing keys that share a name, and
         * returns json itself. For example, {a:1,b:2} merged with {b:3} gives {a:1,b:3}.
         */
        private fun mergeJson(json: JsonObject, extra: JsonObject): JsonObject {
            extra.keySet().forEach {
                json.add(it, extra.get(it))
            }
            return json
        }
    }

    private var attrs: Map<String, String>? = null;
    var id: String? = null

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        this.attrs = attrs
        id = attrs["id"]
    }

    override fun onStart() {
        super.onStart()
        val actionsNode = this.children
        if (actionsNode.isNotEmpty()) {
            (actionsNode[0] as ActionsNode).children.forEach {
                if (it is Action) {
                    this.actions.add(it)
                }
            }
        }
    }

    fun loadData(model: ViewAttributes, parentData: JsonObject) {
        // Attributes must be set before this call, otherwise the !! throws.
        val value = ExpressionUtils.evalJsonObject(attrs!!["src"], hkContext, model)
        // If the model already holds data, that data is replaced by src merged with parentData,
        // where parentData wins on shared keys. Otherwise src is used alone, and a null src leaves
        // the model unchanged.
        if (value !== null && model.jsonData !== null) {
            model.jsonData = mergeJson(value, parentData)
        } else if (value !== null) {
            model.jsonData = value
        }
        actions.forEach {
            it.loadData(model)
        }
    }

    fun setAttrs(attrs: Map<String, String>) {
        this.attrs = attrs
    }

    fun addAction(action: Action) {
        this.actions.add(action)
    }

    fun getActions(): List<Action> {
        return actions
    }
}
