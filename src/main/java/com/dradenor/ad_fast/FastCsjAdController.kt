/*
 * Answers the CSJ SDK's privacy queries: location, phone state, Android ID, Wi-Fi state and alist
 * are refused with null identifiers, and external storage depends on a live check of the read and
 * write permissions.
 */
package com.dradenor.ad_fast

import android.Manifest
import android.content.Context

import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dradenor.permission.PermissionCheck

/**
 * 穿山甲广告自定义控制器
 */
class FastCsjAdController(private val context: Context) : TTCustomController() {

    override fun isCanUseLocation(): Boolean {
        return false
    }

    override fun getTTLocation(): TTLocation? {
        return null
    }

    override fun isCanUsePhoneState() = false

    override fun getDevImei(): String? = null

    override fun isCanUseAndroidId() = false

    override fun getDevOaid(): String? = null

    override fun isCanUseWifiState() = false

    override fun alist() = false

    /**
     * Both storage permissions are passed to PermissionCheck on each call.
     */
    override fun isCanUseWriteExternal() = PermissionCheck.hasPermissions(
        context,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

}
