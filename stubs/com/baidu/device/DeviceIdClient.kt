package com.baidu.device

import android.content.Context

/**
 * Stand-in for the device-id SDK's client. Device ids are issued by the maker's server, which this
 * build does not reach, so no id is issued: getDid() is "" and start() never calls the listener.
 */
class DeviceIdClient private constructor() {

    fun setParam(appId: String, uid: String): DeviceIdClient = this

    fun start(context: Context, listener: DeviceIdListener) {
    }

    companion object {
        private val client = DeviceIdClient()

        fun getInstance(): DeviceIdClient = client

        fun getDid(): String = ""
    }
}
