/*
 * Writes the "value" attribute into the context data under the "key" attribute, as a JSON string
 * primitive.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonPrimitive
import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes

class ChangeMetaAction private constructor(hkContext: HKContext) : Action(hkContext) {
    override fun setAttrs(attrs: Map<String, String?>) {
        // Setting the attributes performs the write at once, with no model.
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, model: ViewAttributes?) {
        val key = attrs["key"]
        val value = attrs["value"]
        // When value is absent nothing is written; key is passed on as it stands, even when it is
        // null.
        value?.let {
            hkContext.putData(key, JsonPrimitive(value as String?))
        }
    }

    class ChangeMetaFactory : HKNodeFactory {
        override fun create(hkContext: HKContext): ChangeMetaAction = ChangeMetaAction(hkContext)
    }

    companion object {
        val name: String
            get() = "changeMeta"
    }
}
