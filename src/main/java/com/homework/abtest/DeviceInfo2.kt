/*
 * Supplies device, OS and network details for DeviceInfoProvider, reading each value fresh from
 * Build and NetworkUtils on every property access.
 */
package com.homework.abtest

import android.os.Build
import com.baidu.homework.common.utils.NetworkUtils
import com.homework.abtest.api.DeviceInfoProvider

class DeviceInfo2 : DeviceInfoProvider{
    override val model: String
        get() = Build.MODEL
    override val osVersion: String
        get() = Build.VERSION.RELEASE
    override val platform: String
        get() = "android"
    /**
     * Maps network grade 0 and any unlisted grade to "others"; for example, grade 3 yields "3G".
     */
    override val networkType: String
        get() =
            when (NetworkUtils.getNetworkGrade()) {
                0 -> "others"
                1 -> "wifi"
                2 -> "2G"
                3 -> "3G"
                4 -> "4G"
                else -> "others"
            }
    override val operatorId2: String
        get() = NetworkUtils.getOperatorId()
    override val systemName: String
        get() = "android"
}
