/*
 * Runs deferred work that is chosen by an integer type. Both target and argument are untyped and
 * are cast in each branch, so the caller must pair each type with the matching objects. Type 0
 * saves a search record, type 1 controls a splash ad jump, and type 2 records downloaded resources
 * and notifies a router. Every other type shows a bitmap in a translator's image view.
 */
package com.baidu.homework.activity.search.newsearchv3.core

import android.graphics.Bitmap
import android.graphics.RectF
import app.search.cache.SearchRecordCache
import debug.DebugConfig
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AlraToLog
import com.syronix.router.HybridLog
import com.syronix.router.PageRouter
import com.syronix.router.CacheRecordManager
import app.dialog.PicTranslator
import com.homework.alrato.splash.SplashAd2

/**
 * DispatchRunnable -> 包装 Runnable 块，按 type 分发
 */
class DispatchRunnable(
    private val type: Int,  // 分发类型
    private val target: Any,  // 目标对象
    private val argument: Any?  // 参数：如 SearchResultV2、Bitmap 等
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = target as AbstractSearchV2Activity<*>
                val entity = argument as SearchResultV2
                // The record size is set on the bean before it is handed to the async save, so the
                // saved record carries it.
                val bean = activity.buildRecordModel(entity)
                activity.updateRecordSize(bean)
                SearchRecordCache.saveRecordAsync(bean, activity.getFloatBannerHelper())
            }
            1 -> {
                val ad = target as SplashAd2
                val pos = argument as CodePos
                // The current canJump value is logged only when debug logging is enabled.
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo("[AlraToSplash] canJump = " + ad.canJump)
                }
                // The jump needs two runs: the first run with canJump false only sets it to true,
                // and the next run calls performJump. Once set, canJump stays true here, so later
                // runs jump every time.
                if (ad.canJump) {
                    ad.performJump(pos)
                } else {
                    ad.canJump = true
                }
            }
            2 -> {
                val activity = target as PageRouter
                // Only the list type is checked at runtime; the String element type is not.
                @Suppress("UNCHECKED_CAST") val downloadList = argument as MutableList<String>
                CacheRecordManager.updateResources(downloadList)
                // The log records how many entries were passed in, after the cache has already
                // been updated with them.
                HybridLog.logDebug("%s PreLoadResource executeResourceDownload updateSize: %s ;", "RouteV3RouterManager", downloadList.size)
                // The router is notified only after the cache update has been issued.
                activity.onResourceUpdated()
            }
            else -> {
                val translator = target as PicTranslator
                val bmp = argument as Bitmap
                val iv = translator.imageView
                // When the translator has no image view, the bitmap is dropped and nothing is
                // shown.
                if (iv != null) {
                    // The center region is set to the view's full current bounds before the bitmap
                    // is shown. A view that has not been laid out yet gives a zero-size region.
                    iv.setCenterRegion(RectF(0f, 0f, iv.getWidth().toFloat(), iv.getHeight().toFloat()))
                    iv.showBitmapCenterCropForTranslate(bmp, 0, 5f)
                }
            }
        }
    }
}
