/*
 * Holds process-wide GDT state. init stores the app id and controller, turns off install-status
 * collection, then initializes the SDK and starts it, logging success or failure.
 */
package com.dradenor.ad_gdt

import android.content.Context
import android.os.SystemClock
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.dradenor.ad.AdLogger

object GDTAdManager {
    const val MEDIA_NAME = "gdt"
    const val FETCH_DELAY = 3000
    /**
     * This is empty until init runs; GDTAdLoader reads it when tracking jumps.
     */
    var appId = ""
    var controller: GDTAdController? = null
    fun init(context: Context, appId: String, gdtAdController: GDTAdController) {
        val startTime = SystemClock.elapsedRealtime()
        this.appId = appId
        controller = gdtAdController
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        GDTAdSdk.initWithoutStart(context, appId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                // Milliseconds elapsed since init was entered, measured with elapsedRealtime.
                AdLogger.log("gdt init success! time=${SystemClock.elapsedRealtime() - startTime}")
            }

            override fun onStartFailed(exception: Exception?) {
                AdLogger.log("gdt init fail! Exception :  ${exception?.message}")
            }
        })
    }
}
