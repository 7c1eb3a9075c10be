/*
 * Singleton that holds the AlraTo app id and controller and sets up the SDK. init first records
 * both, then installs privacy controllers for the Baidu, CSJ, Kuaishou and Meishu networks, and
 * only then configures and starts AlraToSDK with values from ZybAdManager's provider.
 */
package com.dradenor.ad_fast

import android.Manifest
import android.app.Application
import android.content.Context

import com.alrato.baidu.AlraToBDManager
import com.alrato.csj.AlraToCsjManger
import com.alrato.ks.AlraToKsManager
import com.alrato.ms.AlraToMSManager
import com.homework.alrato.AlraToSDK
import com.dradenor.ad.ZybAdManager
import com.dradenor.permission.PermissionCheck

object AlraToManager {

    const val MEDIA_NAME = "ZYBJH"
    const val TIME_OUT = 3000
    var appId = ""
        set(value) {
            field = value
        }

    var controller: AlraToController? = null


    fun init(context: Context, appId: String, controller: AlraToController) {

        this.controller = controller
        this.appId = appId
        //百度广告自定义控制
        AlraToBDManager.hasStoragePermission =
            PermissionCheck.hasPermissions(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        //穿山甲广告自定义控制
        AlraToCsjManger.controller = FastCsjAdController(context)
        //快手广告自定义控制
        AlraToKsManager.ksCustomController = FastKsAdController(context)
        //美数广告自定义控制
        AlraToMSManager.mMSCustomController = AlraToMSController(context)

        //初始化
        AlraToSDK.apply {
            // The cast throws if applicationContext is not an Application.
            setApplication(context.applicationContext as Application)
            // Each provider value defaults to an empty string, or to false for debug, when no
            // provider is registered.
            setAppName(ZybAdManager.adProvider()?.bizAppName() ?: "")
            setAdxAppId(appId)
            setDebug(ZybAdManager.adProvider()?.fastDebug() ?: false)
            setPkgName(ZybAdManager.adProvider()?.bizPkgName() ?: "")
            setUserId(ZybAdManager.adProvider()?.userId() ?: "")
            setUserAgent(ZybAdManager.adProvider()?.userAgent() ?: "")
            setDeviceOaid(ZybAdManager.adProvider()?.getOaid() ?: "")
            initSDK()
        }
    }

}
