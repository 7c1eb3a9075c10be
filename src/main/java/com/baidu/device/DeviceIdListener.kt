/*
 * Callback interface that receives a device-id result together with a Context.
 */
package com.baidu.device

import android.content.Context

interface DeviceIdListener {
    fun onDeviceIdResult(context: Context, data: DeviceIdData)
}
