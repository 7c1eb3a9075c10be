package com.homework.alrato

import android.app.Application
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect

/**
 * The ad aggregator's global settings, handed in once by the app's AlraToManager.init and read by
 * the aggregator's network managers. Stand-in: the aggregator's ad networks are not in this build,
 * so initSDK starts none of them and no ad is ever loaded.
 */
object AlraToSDK {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var app: Application? = null
    private var name = ""
    private var adxId = ""
    private var debugOn = false
    private var pkg = ""
    private var uid = ""
    private var ua = ""
    private var oaid = ""
    private var logoResId = 0
    private var storagePermission = false
    private var androidIdValue = ""

    @Volatile
    private var initialized = false

    @JvmStatic fun setApplication(application: Application) { app = application }
    @JvmStatic fun setAppName(appName: String) { name = appName }
    @JvmStatic fun setAdxAppId(appId: String) { adxId = appId }
    @JvmStatic fun setDebug(debug: Boolean) { debugOn = debug }
    @JvmStatic fun setPkgName(pkgName: String) { pkg = pkgName }
    @JvmStatic fun setUserId(userId: String) { uid = userId }
    @JvmStatic fun setUserAgent(userAgent: String) { ua = userAgent }
    @JvmStatic fun setDeviceOaid(deviceOaid: String) { oaid = deviceOaid }
    @JvmStatic fun setLogoResourceId(resId: Int) { logoResId = resId }
    @JvmStatic fun setHasStoragePermission(has: Boolean) { storagePermission = has }
    @JvmStatic fun setAndroidId(androidId: String) { androidIdValue = androidId }

    @JvmStatic fun getContext(): Application? = app
    @JvmStatic fun getAppName(): String = name
    @JvmStatic fun getDebug(): Boolean = debugOn
    @JvmStatic fun getUserId(): String = uid
    @JvmStatic fun getUserAgent(): String = ua
    @JvmStatic fun getAdxAppId(): String = adxId
    @JvmStatic fun getPkgName(): String = pkg
    @JvmStatic fun getDeviceOaid(): String = oaid
    @JvmStatic fun getAndroidId(): String = androidIdValue
    @JvmStatic fun getLogoResourceId(): Int = logoResId

    /** The app hands in no WeChat app id. */
    @JvmStatic fun getWxAppId(): String = ""

    /**
     * Marks the settings as complete. No ad network is started (not in this build).
     */
    @JvmStatic
    fun initSDK() {
        if (initialized) return
        initialized = true
        AlraToLog.logInfo("AlraToSDK init appId=$adxId: no ad network in this build")
    }
}
