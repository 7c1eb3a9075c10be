/*
 * Turns one of two unrelated completions into a plain function, choosing the branch by kind on
 * every call. target and callback are cast on each call, so a mismatched pairing throws there
 * rather than when the object is built.
 */
package com.dradenor.parent.activity.web.actions

import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.hive.HKTemplateInfo
import com.baidu.homework.hive.HKTemplateInfos
import com.dradenor.gson.GsonUtils
import ad.click.TemplateFilter

/**
 * Shared callback selected by [kind]: 0 reports a denied permission dialog result,
 * any other value parses a template list response and passes it to [callback].
 */
class DispatchCallback(val kind: Int, val target: Any, val callback: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val action = target as ShowPermissionDialogAction
                // p1 must be a Boolean; notifyPermissionResult replies to the page only when it is
                // false, so a true value sends nothing to the web side.
                return action.notifyPermissionResult(action, callback as HybridWebView.JsCallback, p1 as Boolean)
            }
            else -> {
                val filter = target as TemplateFilter
                @Suppress("UNCHECKED_CAST")
                val onResult = callback as (Any?) -> Any?
                val response = p1 as String
                // Any exception from parsing, filtering or onResult itself is printed and
                // swallowed; a failure before onResult leaves it uncalled.
                try {
                    val infos = GsonUtils.fromJsonSafe(response, HKTemplateInfos::class.java)
                    // A null parse result and a null template list both become an empty list, so
                    // onResult still runs, with the filter's result for an empty copy.
                    val list = (infos?.templates ?: emptyList<HKTemplateInfo>()).toMutableList()
                    onResult.invoke(filter.filterUncached(ArrayList(list)))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }

}
