/*
 * Holds process-wide GroMore state and starts GMMediationAdSdk at most once. Every call to init
 * stores the latest app id and controller. On the first call, init also builds a GMAdConfig from
 * that app id and the app name and hands it to the SDK. Later calls leave the running SDK as it
 * is, even if the app id has changed. The config turns off debug and test modes and supplies a
 * privacy object that refuses location, phone state, app list and OAID, and allows external writes
 * only when the permission is granted.
 */
package com.dradenor.ad_gromore

import android.Manifest
import android.content.Context

import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMLocation
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.ad_gromore.R
import com.dradenor.permission.PermissionCheck

object GMAdManager {
    /**
     * Becomes true after the first SDK initialize and never goes back to false.
     */
    private var isInit = false

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Media label passed to ZybAdTracker by GMAdLoader.
     */
    const val MEDIA_NAME = "gromore"


    /**
     * When the proxy reports the setter as supported, the assignment is dropped and the old value
     * stays.
     */
    var appId = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 29806, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Fallback fetch delay for splash loads whose AdConfig has no fetchDelay.
     */
    const val TIME_OUT = 3000

    /**
     * The controller from the latest init call. Each call replaces it.
     */
    var controller: GMAdController? = null

    fun init(context: Context, appId: String, gmAdController: GMAdController) {
        if (PatchProxy.proxy(arrayOf<Any>(context, appId, gmAdController), this, changeQuickRedirect, false, 29807, arrayOf<Class<*>>(Context::class.java, String::class.java, GMAdController::class.java), Void.TYPE).isSupported) {
            return
        }
        // The app id must be set before buildV2Config, because the builder reads this field.
        GMAdManager.appId = appId
        controller = gmAdController
        // Example: init with "A" and then init with "B" leaves the SDK set up with "A", while
        // appId and controller reflect the second call.
        if (!isInit) {
            GMMediationAdSdk.initialize(context, buildV2Config(context))
            isInit = true
        }
    }

    private fun buildV2Config(context: Context): GMAdConfig {
        // When the proxy reports this call as supported, its GMAdConfig is returned instead of the
        // one built below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 29808, arrayOf<Class<*>>(Context::class.java), GMAdConfig::class.java)
        if (result.isSupported) {
            return result.result as GMAdConfig
        }
        return GMAdConfig.Builder()
            .setAppId(appId)
            .setAppName(context.getString(R.string.app_name))
            .setDebug(false)
            .setOpenAdnTest(false)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false) // 设置是开发者付费用户
                    .setTitleBarTheme(-1) // 设置落地页titlebar主题
                    .setAllowShowNotify(true) // 设置是否允许sdk展示通知栏提示
                    .setAllowShowPageWhenScreenLock(true) // 设置是否允许锁屏时展示激励视频广告
                    .setDirectDownloadNetworkType(4, 5) // 设置允许直接下载的网络状态集合
                    .setIsUseTextureView(true) // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
            //自定义权限配置
            .setPrivacyConfig(object : GMPrivacyConfig() {
                // Location use is refused. getTTLocation still supplies a fixed point.
                override fun isCanUseLocation(): Boolean {
                    return false
                }

                override fun getTTLocation(): GMLocation {
                    val locationResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29809, arrayOfNulls<Class<*>>(0), GMLocation::class.java)
                    if (locationResult.isSupported) {
                        return locationResult.result as GMLocation
                    }
                    // Fixed coordinates, not the device's position.
                    return GMLocation(0.0, 0.0)
                }

                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                // The only privacy answer decided at run time. It checks WRITE_EXTERNAL_STORAGE
                // through PermissionCheck on each call, using the context captured when this
                // config was built.
                override fun isCanUseWriteExternal(): Boolean {
                    val writeResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 29810, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
                    if (writeResult.isSupported) {
                        return writeResult.result as Boolean
                    }
                    return PermissionCheck.hasPermissions(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }

                // Reading the installed app list is refused.
                override fun appList(): Boolean {
                    return false
                }

                override fun isCanUseOaid(): Boolean {
                    return false
                }
            }).build()
    }
}
