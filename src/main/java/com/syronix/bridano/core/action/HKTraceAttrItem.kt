/*
 * Resolves a key/value pair from the attributes captured at parse time, evaluating the value as an
 * expression against the context and model when it is one. onParserAttribute must run before
 * doInvoke, which dereferences the stored map with !! and would throw otherwise.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.HKNode
import com.syronix.bridano.core.el.ELUtils

class HKTraceAttrItem(hkContext: HKContext) : HKNode(hkContext) {

    private var mAttrs: Map<String, String>? = null

    var key: String? = null
    var value: String? = null

    fun doInvoke(model: HKModel?) {
        key = mAttrs!!["key"]
        value = mAttrs!!["value"]
        // A missing or empty value becomes an empty string rather than staying null.
        if (value == null || value!!.isEmpty()) {
            value = ""
        } else if (ELUtils.isEL(value)) {
            var strV = java.lang.String.valueOf(
                ELUtils.getStringValueFromEL(
                    value,
                    hkContext,
                    model
                )
            )
            // If string evaluation yields empty text, the same expression is evaluated again as
            // JSON, then as an integer.
            if (strV == null || strV.isEmpty()) {
                val jsonElement = ELUtils.getJsonValueFromEL(value, hkContext, model)
                strV = if (jsonElement != null) {
                    jsonElement.toString() ?: java.lang.String.valueOf(
                        ELUtils.getIntValueFromEL(
                            value, hkContext, model
                        )
                    )
                } else {
                    java.lang.String.valueOf(
                        ELUtils.getIntValueFromEL(
                            value, hkContext, model
                        )
                    )
                }
            }
            value = strV
        }
    }

    override fun onParserAttribute(attrs: Map<String, String>) {
        super.onParserAttribute(attrs)
        mAttrs = attrs
    }
}
