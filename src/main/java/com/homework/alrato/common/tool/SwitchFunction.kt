/*
 * Runs one of two actions chosen by kind, with arguments passed untyped. Kind 0 marks a gesture
 * holder consumed and forwards click data to a callback. Any other kind forwards a boolean
 * permission result to a ShowPermissionDialogAction along with a JavaScript callback. Arguments of
 * the wrong type for the chosen kind throw ClassCastException.
 */
package com.homework.alrato.common.tool

import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.parent.activity.web.actions.ShowPermissionDialogAction
import sensor.data.ClickMotionData

class SwitchFunction(private val kind: Int, private val arg1: Any, private val arg2: Any) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                val holder = arg1 as TouchGestureHelper.GestureHolder
                @Suppress("UNCHECKED_CAST")
                val onClick = arg2 as (ClickMotionData) -> Unit
                val clickData = value as ClickMotionData
                holder.consumed = true
                onClick(clickData)
                return Unit
            }
            else -> {
                val action = arg1 as ShowPermissionDialogAction
                return action.notifyPermissionResult(
                    action,
                    arg2 as HybridWebView.JsCallback,
                    value as Boolean
                )
            }
        }
    }
}
