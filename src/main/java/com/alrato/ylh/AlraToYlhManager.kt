package com.alrato.ylh

import com.homework.alrato.AlraToSDK
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.BiddingInitListener
import com.qq.e.comm.managers.GDTAdSdk

/**
 * Starts the YLH (GDT) ad SDK once, as AlraToCsjManger does for CSJ: the app id is the "ylh"
 * account of the strategy config; callers after a successful start are answered at once.
 */
object AlraToYlhManager {
    @Volatile
    private var isInitSuccess = false

    @JvmStatic
    @JvmOverloads
    fun initYlhSDK(initCallback: BiddingInitListener? = null) {
        if (isInitSuccess) {
            initCallback?.success()
            return
        }
        try {
            val appId = AlraToStrategyConfig.getInstance().getAdnAccountId("ylh")
            AlraToLog.logInfo("[优量汇] 开始初始化SDK:$appId")
            GDTAdSdk.initWithoutStart(AlraToSDK.getContext(), appId)
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {
                    isInitSuccess = true
                    initCallback?.success()
                }

                override fun onStartFailed(exception: Exception) {
                    initCallback?.fail(9916, exception.message ?: "")
                }
            })
        } catch (e: Throwable) {
            initCallback?.fail(9916, e.message ?: "")
            e.printStackTrace()
        }
    }
}
