/*
 * Holds the app id and controller for this package, and configures and starts the ad SDK when
 * MSAdController.init calls init. init stores both values, builds a JSON user extension from the
 * OS SDK level and the device model, and passes a config whose CustomController answers false for
 * each device data category it overrides. The exception is storage, which follows the
 * WRITE_EXTERNAL_STORAGE grant, and the OAID comes from ZybAdManager's provider. Failures from
 * AdSdk.init are printed and swallowed.
 */
package com.dradenor.ad_ms

import android.Manifest
import android.content.Context
import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.meishu.sdk.core.AdSdk
import com.meishu.sdk.core.MSAdConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.ad.AdLogger
import com.dradenor.ad.ZybAdManager
import com.dradenor.permission.PermissionCheck

object MSAdManager {
    var appId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 29528, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var controller: MSAdController? = null
    const val MEDIA_NAME = "ms"
    /**
     * This is the splash timeout that MSAdController uses when AdConfig has no fetchDelay.
     */
    const val TIME_OUT = 3000

    fun init(context: Context, appId: String, controller: MSAdController) {
        if (PatchProxy.proxy(arrayOf(context, appId, controller), this, changeQuickRedirect, false, 29529, arrayOf(Context::class.java, String::class.java, MSAdController::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both values are stored before the SDK starts, so they stay set even if AdSdk.init
        // throws.
        this.appId = appId
        this.controller = controller
        // The JSON is built by string concatenation; for example, SDK level 33 and model X1 give
        // "ver" the value ["33"] and "model" the value ["X1"].
        val ext = "{\"features\": [{\"value\": [\"" + Build.VERSION.SDK_INT + "\"], \"key\": \"ver\"},{\"value\": [\"" + Build.MODEL + "\"], \"key\": \"model\"}]}"
        AdLogger.log("ext=$ext")
        // OAID collection is turned off in the builder, while getOaid below returns the provider's
        // value.
        val adConfig = MSAdConfig.Builder()
            .appId(appId)
            .enableDebug(BaseApplication.isQaOrDebug())
            .enableNotify(false)
            .enableOaid(false)
            .userExt(ext)
            .downloadConfirm(1)
            .customController(object : MSAdConfig.CustomController() {
                override fun getOaid(): String? {
                    val patch = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 29530, arrayOfNulls<Class<*>?>(0), String::class.java)
                    return if (patch.isSupported) {
                        patch.result as String?
                    } else {
                        // This returns an empty string when no provider is registered or the
                        // provider returns null.
                        ZybAdManager.adProvider()?.getOaid() ?: ""
                    }
                }
                // Each of these capability checks returns a fixed false, whatever permissions the
                // app holds.
                override fun canReadInstalledPackages() = false
                override fun isCanUsePhoneState() = false
                override fun isCanUseLocation() = false
                override fun canUseMacAddress() = false
                override fun isCanUseAndroidId() = false
                override fun isCanUseImsi() = false
                override fun isCanUsePermissionRecordAudio() = false
                override fun isCsjUsePhoneState() = false
                override fun canUseStoragePermission(): Boolean {
                    val patch = PatchProxy.proxy(arrayOfNulls<Any?>(0), this, changeQuickRedirect, false, 29531, arrayOfNulls<Class<*>?>(0), Boolean::class.javaPrimitiveType)
                    return if (patch.isSupported) {
                        patch.result as Boolean
                    } else {
                        // This uses the context passed to init, which the anonymous object
                        // captures, so the answer reflects the permission state at the moment the
                        // SDK asks.
                        PermissionCheck.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            })
            .build()
        // Any Throwable from SDK startup, errors included, is printed and not rethrown, so init
        // returns normally.
        try {
            AdSdk.init(context, adConfig)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * This is the handle passed to every PatchProxy.proxy call in this object, including those in
     * the CustomController overrides.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
