/*
 * Reports a trace event built from the key/value pairs of a child AttrProcessor. onStart keeps the
 * first AttrProcessor child. execute, which setAttrs also calls with null view attributes, starts
 * an event named by the key attribute, fills it with pairs and sends it. It needs a non-null
 * context name and an AttrProcessor child, or the !! checks throw.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.ComponentNode
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.wrapper.HiveSettings

/**
 * trace埋点
 * 子节点必须是AttrProcessor
 */
class TraceProcessor private constructor(hkContext: HKContext) : Action(hkContext) {

    private var attrProcessor: AttrProcessor? = null

    override fun onStart() {
        super.onStart()
        children.forEach {
            if (it is AttrProcessor) {
                attrProcessor = it
                // This return exits onStart itself, not just the lambda, so only the first
                // AttrProcessor child is kept.
                return
            }
        }
    }

    override fun setAttrs(attrs: Map<String, String?>) {
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, m1: ViewAttributes?) {
        val key = attrs["key"]
        //上报埋点
        HiveSettings.get(hkContext.name!!).tracer
            .startEvent(key)
            .apply {
                val items = attrProcessor!!.items
                // If there are AttrItem children, each one is resolved again and added. If there
                // are none, the processor's own attributes supply one pair.
                if (items.isNotEmpty()) {
                    for (item in items) {
                        item.resolveValue(m1)
                        put(item.key, item.value)
                    }
                } else {
                    attrProcessor!!.bindValue(m1)
                    val item = attrProcessor!!.item
                    put(item.key, item.value)
                }
            }
            .send()
    }

    companion object {
        val traceKey: String
            get() = "trace"
    }

    class TraceProcessorFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ComponentNode =
            newProcessor(hkContext)

        /**
         * 新建一个TraceProcessor
         */
        fun newProcessor(hkContext: HKContext): TraceProcessor =
            TraceProcessor(hkContext)

    }
}
