/*
 * Opens a navigation target described by evaluated attributes. The schema and adData attributes
 * are each evaluated as string expressions against the context and the optional view attributes.
 * An empty schema is logged as an error and stops the action. Otherwise, the navigator taken from
 * the settings for the context's name receives the context, the schema and the ad data.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.Action
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.expr.ExpressionUtils
import app.util5.LogHelper
import com.syronix.bridano.core.utils.StringUtils
import com.syronix.bridano.wrapper.HiveSettings

class NavAction private constructor(context: HKContext) : Action(context) {
    /**
     * Runs immediately with null view attributes, so the expressions are evaluated against the
     * context alone.
     */
    override fun setAttrs(attrs: Map<String, String?>) {
        execute(attrs, null)
    }

    override fun execute(attrs: Map<String, String?>, viewAttributes: ViewAttributes?) {
        val schema = ExpressionUtils.evalString(attrs["schema"], hkContext, viewAttributes)
        val adData = ExpressionUtils.evalString(attrs["adData"], hkContext, viewAttributes)
        // Only schema is checked; adData is passed on as it is.
        if (StringUtils.isEmpty(schema)) {
            LogHelper.logError(hkContext, "[schema] is null.")
            return
        }
        // Requires the access key and context to be set; the navigator comes from the settings
        // for that key.
        val navigator = HiveSettings.get(hkContext.name!!).navigator
        navigator.navigator(hkContext.context!!, schema!!, adData)
    }

    class Factory : HKNodeFactory {
        override fun create(context: HKContext): NavAction {
            return NavAction(context)
        }
    }

    companion object {
        val name: String
            get() = "nav"
    }
}
