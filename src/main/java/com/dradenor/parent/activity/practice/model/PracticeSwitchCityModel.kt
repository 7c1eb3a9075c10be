/*
 * Sends a city code and city name to the server to switch city, and forwards the reply or error to
 * an optional callback. The request handle is kept in a field so that cancelRequest can stop it.
 */
package com.dradenor.parent.activity.practice.model

import android.content.Context

import com.android.volley.Request
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.dradenor.parent.activity.practice.contract.PracticeMathModelContract
import com.dradenor.parent.base.mvp.BaseCallback
import com.dradenor.parent.common.net.model.v1.SwitchAddress

class PracticeSwitchCityModel : PracticeMathModelContract.ModelAdapter() {


    var request: Request<*>?=null

    override fun cancelRequest() {
        // The adapter's own cancelRequest runs first, and then this class cancels and clears the
        // request it holds; with nothing pending, only the adapter call can have an effect.
        super.cancelRequest()
        request?.cancel()
        request = null
    }

    override fun switchCity(
        context: Context,
        cityCode: Int,
        city: String,
        callback: BaseCallback<SwitchAddress>?
    ) {
        request = NetRequest.request(context,
            SwitchAddress.Input.buildInput(cityCode,city),
            object : NetRequest.ResponseListener<SwitchAddress>(){
                override fun onResponse(response: SwitchAddress?) {
                    callback?.onSuccess(response)
                }
            },object :  NetRequest.ErrorListener(){
                override fun onErrorResponse(netError: NetError?) {
                    callback?.onError(netError)
                }
            })

    }
}
