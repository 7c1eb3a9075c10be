/*
 * Starts the device-id client with the current login uid. Once its callback delivers a did, that
 * did is pushed into the network common parameters and the statistics global properties.
 */
package com.baidu.homework.common.utils

import android.content.Context
import com.baidu.device.DeviceIdListener
import com.baidu.device.DeviceIdData
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequest
import com.dradenor.nlog.statistics.Statistics

object DeviceIdManager {
    fun initDevice() {

        // Failures here are dropped silently, so no callback or did propagation follows.
        runCatching {
            com.baidu.device.DeviceIdClient.Companion.getInstance()
                .setParam("knowledge", LoginManager.getInstance().uid.toString())
                .start(BaseApplication.getApplication(), DeviceIdCallback())
        }
    }


    /**
     * 获取did
     */
    fun getDeviceId(): String = com.baidu.device.DeviceIdClient.Companion.getDid()



    /**
     * 监听回调
     */
    class DeviceIdCallback : DeviceIdListener {
        override fun onDeviceIdResult(context: Context, didData: DeviceIdData) {
            NetRequest.setCommonParam("did", didData.did)
            Statistics.setGlobalProperties("did",didData.did)
        }
    }

}
