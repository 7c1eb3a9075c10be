/*
 * Gathers key/value attributes for a trace event in one of two ways. onStart adds every AttrItem
 * child to items. When there are none, bindValue resolves this node's own key and value attributes
 * into the single item. TraceProcessor picks between the two by checking whether items is empty.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKBaseNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils

class AttrProcessor(hkContext: HKContext) : HKBaseNode(hkContext) {

    private var attrs3: Map<String, String>? = null
    /**
     * Created lazily with no synchronization (LazyThreadSafetyMode.NONE), and each bindValue call
     * overwrites its key and value.
     */
    val item: AttrItem by lazy(LazyThreadSafetyMode.NONE) { AttrItem(hkContext) }
    val items: MutableList<AttrItem> = ArrayList()

    override fun applyAttributes(attrs: Map<String, String>) {
        super.applyAttributes(attrs)
        attrs3 = attrs
    }

    override fun onStart() {
        super.onStart()
        children.forEach {
            if (it is AttrItem) {
                items.add(it)
            }
        }
    }

    /**
     * applyAttributes must have run first, because attrs3 is read with !!.
     */
    fun bindValue(m1: ViewAttributes?) {
        item.key = attrs3!!["key"]
        val value = attrs3!!["value"]
        if (value.isNullOrEmpty()) {
            item.value = ""
        } else if (ExpressionUtils.isExpression(value)) {
            // Unlike AttrItem.resolveValue, this does not fall back to a JSON object or an int
            // evaluation.
            item.value = ExpressionUtils.evalString(value, hkContext, m1)
        } else {
            item.value = value
        }
    }

    companion object {
        val attrKey: String
            get() = "attr"
    }

    class AttrProcessorFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ComponentNode =
            newProcessor(hkContext)

        /**
         * 新建一个AttrProcessor
         */
        fun newProcessor(hkContext: HKContext): AttrProcessor =
            AttrProcessor(hkContext)

    }
}
