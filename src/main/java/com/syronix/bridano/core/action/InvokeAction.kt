/*
 * Passes evaluated data to another template node that is chosen by alias. The alias is stored when
 * attributes are applied. When this node stops, the context's template nodes are searched for the
 * first one whose id equals the alias, and that node becomes the handler. Executing evaluates the
 * src expression into a JSON object and hands it to the handler, so the data reaches a handler
 * only after onStop has run.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils

class InvokeAction private constructor(context: HKContext) : Action(context) {
    private var alias: String? = null
    var handler: DataAction? = null
        private set

    /**
     * 这里只处理alias，其余属性交给父类处理
     */
    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        alias = attrs["alias"]
    }

    override fun onStop() {
        super.onStop()
        // The first match wins. If no node matches, the handler stays null, and execute still
        // evaluates src but skips the loadData call.
        for (action in hkContext.getTemplateNodes()!!) {
            if (alias == action!!.id) {
                handler = action
                break
            }
        }
    }

    override fun setAttrs(attrs: Map<String, String?>) {
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
        val dataRaw = attrs["src"]!!
        val data = ExpressionUtils.evalJsonObject(dataRaw, hkContext, viewAttributes)
        handler?.loadData(viewAttributes!!, data!!)
    }

    class Factory : HKNodeFactory {
        override fun create(context: HKContext): InvokeAction {
            return InvokeAction(context)
        }
    }

    companion object {
        val name: String
            get() = "invoke"
    }
}
