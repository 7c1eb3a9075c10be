/*
 * A single shared hub passes each message to every attached PostMessageObserver. Each of the four
 * broadcast methods loops over the registered list in attach order. It hands its arguments
 * unchanged to the matching observer callback on the caller's thread.
 */
package com.syronix.lib_correct.observer

import androidx.lifecycle.MutableLiveData
import app.account.AccountObserver
import hybrid.web.HybridWebParams
import org.json.JSONObject

object PostMessageImp: PostMessageSubject {
    private val observersList: ArrayList<PostMessageObserver> = ArrayList()
    /** The same live data that the result pages observe (AccountObserver.stateLiveData). */
    var simpleLiveData: MutableLiveData<String> = AccountObserver.stateLiveData

    override fun attach(observer: PostMessageObserver) {
        // Duplicates are not checked, so an observer attached twice is called twice per broadcast,
        // and detach removes only its first occurrence.
        observersList.add(observer)
    }

    override fun detach(observer: PostMessageObserver) {
        observersList.remove(observer)
    }

    override fun notify(to: String, content: String) {
        observersList.forEach {
            it.update(to, content)
        }
    }

    override fun reloadWeb(paramsInfo: HybridWebParams) {
        observersList.forEach {
            it.reloadWebView(paramsInfo)
        }
    }

    override fun refrestMultiGroup(sidList: List<String>, isRequestScuress: Boolean) {
        observersList.forEach {
            it.refreseMultiData(sidList,isRequestScuress)
        }
    }

    override fun sendRequestMultiGroup(json: JSONObject?) {
        observersList.forEach {
            it.sendEditUnitsRequest(json)
        }
    }

}
