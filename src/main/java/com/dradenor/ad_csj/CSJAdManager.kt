/*
 * Stores the app id and controller, then sets up the ad SDK on the main thread, posting there when
 * init is called from another thread, so setup may finish after init returns. Setup initializes
 * the SDK with the built config, then starts it, logging elapsed time on success or the code and
 * message on failure; thrown errors are printed, not rethrown.
 */
package com.dradenor.ad_csj

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bun.miitmdid.R
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.dradenor.ad.AdLogger

object CSJAdManager {

    const val MEDIA_NAME = "csj"
    const val TIME_OUT = 3000

    var appId: String = ""

    var controller: CSJAdController? = null

    fun init(context: Context, appId: String, csjAdController: CSJAdController) {
        // These are set before the thread check, so they are readable while SDK setup is still
        // pending.
        this.appId = appId
        this.controller = csjAdController

        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainThreadInit(context, appId)
        } else {
            Handler(Looper.getMainLooper()).post {
                mainThreadInit(context, appId)
            }
        }
    }

    private fun mainThreadInit(context: Context, appId: String) {
        try {
            // The monotonic start time, e.g. 1500 at start and 1820 at success logs time=320.
            val st = SystemClock.elapsedRealtime()
            TTAdSdk.init(context, buildConfig(context, appId))
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    AdLogger.log("csj init success! time=${SystemClock.elapsedRealtime() - st}")
                }

                override fun fail(code: Int, msg: String?) {
                    AdLogger.log("csj init fail! code=$code, msg=$msg")
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun buildConfig(context: Context, appId: String): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(true)
            .appName(context.getString(R.string.app_name))
            .allowShowNotify(true)
            .debug(false)
            .useMediation(false)
            // Direct downloads without a confirmation dialog only on Wi-Fi
            .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
            .supportMultiProcess(false)
            .customController(CSJAdInteraction(context))
            .build()
    }
}
