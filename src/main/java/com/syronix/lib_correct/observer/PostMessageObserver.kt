/*
 * Callbacks a listener implements to receive PostMessageImp broadcasts, one per broadcast kind,
 * each given the sender's arguments unchanged.
 */
package com.syronix.lib_correct.observer

import hybrid.web.HybridWebParams
import org.json.JSONObject

interface PostMessageObserver {
    fun update(to: String, content: String)

    fun reloadWebView(paramsInfo: HybridWebParams)

    fun sendEditUnitsRequest(json: JSONObject?)

    fun refreseMultiData(sidList: List<String>, isRequestScuress: Boolean)
}
