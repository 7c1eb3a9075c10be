/*
 * Holds one parsed action as an immutable, shrink-protected record of the action name, an optional
 * callback function name and its JSON data.
 */
package com.syronix.hybrid.util

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import org.json.JSONObject

@Keep
data class ActionParseResult(
        val action: String,
        val callbackFun: String?,
        val data: JSONObject) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
