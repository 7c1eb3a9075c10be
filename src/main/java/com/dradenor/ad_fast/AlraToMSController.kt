/*
 * Supplies the Meishu SDK's privacy switches: it shares the OAID from ZybAdManager's provider and
 * allows storage use only while WRITE_EXTERNAL_STORAGE is granted, while every other capability
 * query returns false.
 */
package com.dradenor.ad_fast

import android.Manifest
import android.content.Context

import com.meishu.sdk.core.MSAdConfig
import com.dradenor.ad.ZybAdManager
import com.dradenor.permission.PermissionCheck

/**
 * 美数广告自定义控制器
 */
class AlraToMSController(val context: Context) : MSAdConfig.CustomController() {

    override fun getOaid(): String {
        // Falls back to an empty string when no provider is registered or the provider returns
        // null.
        return ZybAdManager.adProvider()?.getOaid() ?: ""
    }

    override fun canUseStoragePermission(): Boolean {
        // Checked at call time, unlike the Baidu storage flag that AlraToManager captures once.
        return PermissionCheck.hasPermissions(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun isCsjUsePhoneState(): Boolean {
        return false
    }

    override fun isCanUseLocation(): Boolean {
        return false
    }

    override fun isCanUseAndroidId(): Boolean {
        return false
    }

    override fun canUseMacAddress(): Boolean {
        return false
    }

    override fun isCanUseImsi(): Boolean {
        return false
    }

    override fun isCanUsePermissionRecordAudio(): Boolean {
        return false
    }

    override fun canReadInstalledPackages(): Boolean {
        return false
    }
}
