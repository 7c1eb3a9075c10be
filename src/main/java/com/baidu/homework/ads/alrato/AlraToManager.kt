/*
 * Process-wide holder for this channel's appId and controller, and the one place the SDK is
 * configured. init records both values, fills the SDK settings from ZybAdManager's provider, and
 * then starts the SDK. Any missing provider value falls back to an empty string or false.
 */
package com.baidu.homework.ads.alrato

import android.app.Application
import android.content.Context
import com.baidu.homework.ads.advertise.ZybAdManager
import com.homework.alrato.AlraToSDK
import com.dradenor.camera.util.StoragePermissionUtil
import com.dradenor.privacy.PrivateApisAdapter

/**
 * From: com.baidu.homework.ads.alrato
 */
object AlraToManager {
    const val MEDIA_NAME = "ZYBJH"
    var controller: AlraToController? = null
    /**
     * Empty until init runs, and overwritten by each later init.
     */
    var appId = ""
    const val TIME_OUT = 3000

    fun init(context: Context, appId: String, controller: AlraToController) {
        AlraToManager.appId = appId
        AlraToManager.controller = controller
        // Throws ClassCastException if the applicationContext is not an Application.
        val app = context.applicationContext as Application
        AlraToSDK.apply {
            setApplication(app)
            setAppName(ZybAdManager.adProvider()?.bizAppName() ?: "")
            setAdxAppId(appId)
            setDebug(ZybAdManager.adProvider()?.fastDebug() ?: false)
            setPkgName(ZybAdManager.adProvider()?.bizPkgName() ?: "")
            setUserId(ZybAdManager.adProvider()?.userId() ?: "")
            setUserAgent(ZybAdManager.adProvider()?.userAgent() ?: "")
            setDeviceOaid(ZybAdManager.adProvider()?.getOaid() ?: "")
            setLogoResourceId(2131232169)
            setHasStoragePermission(StoragePermissionUtil.isHaveCameraPermission(context))
            setAndroidId(PrivateApisAdapter.androidId())
        }
        // Called after the apply block, so every setter has already run when the SDK starts.
        AlraToSDK.initSDK()
    }
}
