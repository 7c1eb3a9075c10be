package com.syronix.lib_correct.observer

import com.syronix.lib_correct.params.ParamsInfo
import org.json.JSONObject

/**
 * Keeps the observer list and forwards each call to every observer currently attached.
 */
interface PostMessageSubject {
    fun attach(observer: PostMessageObserver)

    fun detach(observer: PostMessageObserver)

    fun notify(to: String, content: String)

    fun reloadWeb(paramsInfo: ParamsInfo)

    fun refrestMultiGroup(sidList: List<String>, isRequestScuress: Boolean)

    fun sendRequestMultiGroup(json: JSONObject?)
}
