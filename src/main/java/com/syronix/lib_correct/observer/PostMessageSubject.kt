/*
 * Contract for a broadcaster: attach and detach manage the listener set, and each remaining method
 * pairs with one PostMessageObserver callback, as PostMessageImp shows.
 */
package com.syronix.lib_correct.observer

import hybrid.web.HybridWebParams
import org.json.JSONObject

interface PostMessageSubject {
    fun attach(observer: PostMessageObserver)

    fun detach(observer: PostMessageObserver)

    fun notify(to: String, content: String)

    fun reloadWeb(paramsInfo: HybridWebParams)

    fun refrestMultiGroup(sidList: List<String>, isRequestScuress: Boolean)

    fun sendRequestMultiGroup(json: JSONObject?)
}
