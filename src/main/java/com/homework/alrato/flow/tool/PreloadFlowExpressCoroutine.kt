/*
 * Loads a flow ad on the main thread, first waiting 5 seconds if needDelay is set, then destroys
 * it after a fixed wait.
 */
package com.homework.alrato.flow.tool

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ad.flow2.FlowAdController

internal class PreloadFlowExpressCoroutine(
    val needDelay: Boolean,
    val preloadFlowExpress: FlowAdController,
    val adPosId: String,
) {

    suspend fun run() {
        val mp = Dispatchers.Main
        if (needDelay) {
            delay(5 * 1000L)
        }
        // 预拉的广告初始化需要在主线程执行，并加载广告
        withContext(mp) {
            preloadFlowExpress.loadAd(adPosId)
        }

        // After loading, the ad is kept 30 seconds when delayed and 20 otherwise, so a whole run
        // takes about 35 or 20 seconds.
        if (needDelay) {
            delay(30 * 1000L)
        } else {
            delay(20 * 1000L)
        }
        // 释放广告
        withContext(mp) {
            preloadFlowExpress.destroy()
        }
    }
}
