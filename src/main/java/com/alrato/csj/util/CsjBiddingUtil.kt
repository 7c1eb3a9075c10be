/*
 * Fetches a bidding token from the ad manager once the SDK reports successful initialisation, and
 * always answers through the StringCallback. The fetch runs in a GlobalScope coroutine on the IO
 * dispatcher, and the callback is switched back to the main dispatcher.
 */
package com.alrato.csj.util

import com.bytedance.sdk.openadsdk.AdSlot
import com.alrato.csj.AlraToCsjManger
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.BiddingInitListener
import com.homework.alrato.util.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CsjBiddingUtil {
    /**
     * 初始化穿山甲SDK后在IO线程获取bidding token，并在主线程通过callback回调；
     * 初始化失败时回调空字符串。
     */
    fun getBiddingToken(adSlotProvider: () -> AdSlot, adType: Int, callback: StringCallback) {
        // The token starts as "". A null manager sets it to null, while an exception leaves it as
        // "", so the callback can receive "", null or a real token.
        var token: String? = ""
        AlraToCsjManger.initCsjSDK(object : BiddingInitListener {
            override fun success() {
                // adSlotProvider is only invoked here, on the IO thread, after init succeeds, so
                // the slot is never built when init fails.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        token = AlraToCsjManger.getADManger(null)?.getBiddingToken(
                            adSlotProvider(),
                            true,
                            adType
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Because this runs in finally, the callback still fires after a thrown
                        // exception, and fires once per successful init.
                        withContext(Dispatchers.Main) {
                            AdCodeUtils.log("csj", token)
                            callback.onResult(token)
                        }
                    }
                }
            }

            override fun fail(code: Int, message: String) {
                AdEventLogger.log("csj", "$code---$message")
                callback.onResult(token)
            }
        })
    }
}
