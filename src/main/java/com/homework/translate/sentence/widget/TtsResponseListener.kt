/*
 * Handles a speech synthesis response for one SentenceRadioView. It takes the audio url of the
 * first voice item, passes it to the optional callback and then sets it on the view's player.
 */
package com.homework.translate.sentence.widget

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import collect.ListUtils2

class TtsResponseListener(
    val callback: ResultCallback<String>?,
    val view: SentenceRadioView
) : NetRequest.ResponseListener<Toolcenter_search_tts>() {

    override fun onResponse(response: Toolcenter_search_tts?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                33145,
                arrayOf<Class<*>>(Toolcenter_search_tts::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val voiceItems = response?.encryptDataJson?.voiceItems
        // A missing response, encrypted data, voice list or first item leaves url null, which
        // becomes an empty string, so neither the callback nor setUrl receives null.
        var url = (if (voiceItems != null) ListUtils2.firstOrNull(voiceItems) else null)?.audioUrl
        if (url == null) {
            url = ""
        }
        if (callback != null) {
            callback.callback(url)
        }
        // If the view was detached before the response arrived, its player is null and the url is
        // not set, although the callback has already been called.
        view.radioPlayerController?.setUrl(url)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
