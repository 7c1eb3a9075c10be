package com.syronix.lib_correct.observer

import com.syronix.lib_correct.params.ParamsInfo
import org.json.JSONObject

/**
 * Receives every broadcast sent through PostMessageImp, in the order observers were attached.
 */
interface PostMessageObserver {
    fun update(to: String, content: String)

    fun reloadWebView(paramsInfo: ParamsInfo)

    fun sendEditUnitsRequest(json: JSONObject?)

    fun refreseMultiData(sidList: List<String>, isRequestScuress: Boolean)
}
