/*
 * Looks up the persistent slot id for a position and, when it is non-zero, loads a splash ad for
 * that slot with a listener that ignores events, then destroys the ad after a fixed wait. A global
 * IO coroutine does the waiting, and every ad call switches to the main thread.
 */
package com.homework.alrato.splash.tool

import com.homework.alrato.splash.SplashAd2
import com.homework.alrato.strategy.AlraToStrategyConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.meituan.robust.ChangeQuickRedirect

object SplashBoostLoader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun startBoostSplash(posId: String?, needDelay: Boolean) {
        // Any exception while building the pair, including from the config lookup, yields null,
        // and nothing is launched.
        val pair = runCatching {
            var pos = AlraToStrategyConfig.getInstance().getAdPos(posId)
            // A missing position or behavioral config falls back to 0, which means no slot.
            val apiPersistentAdSlotId = pos?.behavioralConfig?.apiPersistentAdSlotId ?: 0
            if (apiPersistentAdSlotId != 0) {
                var splashAd2 = SplashAd2(null, NoOpSplashListener())
                splashAd2.posId = posId
                Pair(splashAd2, apiPersistentAdSlotId.toString())
            } else {
                null
            }
        }.getOrNull()
        if (pair != null) {
            GlobalScope.launch(Dispatchers.IO) {
                if (needDelay) {
                    // With needDelay, the load starts 10 s after the call and destroy runs at 30
                    // s; without it, the load is immediate and destroy runs at 10 s.
                    delay(10 * 1000L)
                }
                withContext(Dispatchers.Main) {
                    pair.first.loadAd(pair.second)
                }
                if (needDelay) {
                    delay(20 * 1000L)
                } else {
                    delay(10 * 1000L)
                }
                withContext(Dispatchers.Main) {
                    pair.first.destroy()
                }
            }
        }
    }

}
