/*
 * Tells the CSJ SDK which device data it may use. Wifi state, location, phone state, Android ID
 * and the alist flag are all refused, and IMEI, OAID and location report null. External storage is
 * allowed only when the context holds both read and write storage permissions.
 */
package com.dradenor.ad_csj

import android.Manifest
import android.content.Context
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dradenor.permission.PermissionCheck

internal class CSJAdInteraction(private val context: Context) : TTCustomController() {
    override fun isCanUseWifiState(): Boolean = false

    override fun getTTLocation(): TTLocation? = null

    override fun isCanUseWriteExternal(): Boolean {
        return PermissionCheck.hasPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun isCanUseLocation(): Boolean = false

    override fun isCanUsePhoneState(): Boolean = false

    override fun getDevImei(): String? = null

    override fun isCanUseAndroidId(): Boolean = false

    override fun alist(): Boolean = false

    override fun getDevOaid(): String? = null
}
