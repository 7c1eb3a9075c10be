/*
 * Starts the device-id client with the current user's uid under the "knowledge" parameter. When an
 * id arrives, it is stored as a common network request parameter and as a global statistics
 * property. getDeviceId reads the id straight from the client.
 */
package com.baidu.homework.common.utils

import android.content.Context
import com.baidu.device.DeviceIdClient
import com.baidu.device.DeviceIdData
import com.baidu.device.DeviceIdListener
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequestHelper
import com.dradenor.nlog.statistics.Statistics

object DeviceIdUtil {

    fun initDeviceId() {
        // Any failure while starting is swallowed, so this call then adds no did to requests or
        // statistics.
        try {
            DeviceIdClient.getInstance()
                    .setParam("knowledge", LoginManager.getInstance().getUid().toString())
                    .start(BaseApplication.getApplication(), object : DeviceIdListener {
                        override fun onDeviceIdResult(context: Context, didData: DeviceIdData) {
                            // Setting both keeps the same did on network requests and statistics
                            // events.
                            NetRequestHelper.setCommonParam("did", didData.did)
                            Statistics.setGlobalProperties("did", didData.did)
                        }
                    })
        } catch (ingnore: Throwable) {
        }
    }

    fun getDeviceId(): String {
        return DeviceIdClient.getDid()
    }

}
