package com.baidu.homework.common.utils

import android.content.Context
import com.baidu.device.DeviceIdManager
import com.baidu.device.DidCallback
import com.baidu.device.DidData
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetRequestHelper
import com.dradenor.nlog.statistics.Statistics

object DeviceIdUtil {

    fun initDeviceId() {
        // Any Throwable from the device id SDK is swallowed, so callers continue without a did.
        try {
            DeviceIdManager.getInstance()
                    .init("knowledge", LoginManager.getInstance().getUid().toString())
                    .requestDeviceId(BaseApplication.getApplication(), object : DidCallback {
                        // Every did delivered here becomes a common request parameter and a global
                        // statistics property.
                        override fun notify(context: Context, didData: DidData) {
                            NetRequestHelper.setCommonParam("did", didData.did)
                            Statistics.setGlobalProperties("did", didData.did)
                        }
                    })
        } catch (ingnore: Throwable) {
        }
    }

    fun getDeviceId(): String {
        return DeviceIdManager.getDid()
    }

}
