/*
 * Turns a tap on a long-press menu item into a JS callback. The callback carries the item key plus
 * the chat id, extra data and pointer captured when the menu opened. The menu is then closed
 * through the owning AiLongPressEventAction's popWindow.
 */
package com.homework.ai_tab.net.action

import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.ai_tab.adapter.PopTouchMenuAdapter
import com.homework.ai_tab.bean.TouchMenuListData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class LongPressMenuItemClickListener(
    private val extra: String,
    private val chatId: String,
    private val pointerObject: JSONObject?,
    private val returnCallback: HybridWebView.JsCallback?,
    private val action: AiLongPressEventAction
) :
    PopTouchMenuAdapter.OnTouchMenuItemClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onItemClick(position: Int, item: TouchMenuListData) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(position), item), this, changeQuickRedirect, false, 26608, arrayOf<Class<*>>(Int::class.java, TouchMenuListData::class.java), Void.TYPE).isSupported) {
            return
        }
        val clickCallBack = JSONObject()
        clickCallBack.put("key", item.key)
        clickCallBack.put("extra", extra)
        clickCallBack.put("chatId", chatId)
        // pointerObject is null when the long press had no pointer. Android's JSONObject.put with
        // a null value removes the key, so the page then receives no pointer field.
        clickCallBack.put("pointer", pointerObject)
        returnCallback?.call(clickCallBack)
        // This call leaves popWindow set; only the action's intState and onStop paths clear it.
        action.popWindow?.dismiss()
    }
}
