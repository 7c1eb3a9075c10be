package com.homework.alrato.util

import ad.splash.cache.ApiSplashCacheManager
import com.alrato.api.util.ReportAdnInfo
import com.homework.alrato.AlraToSDK
import com.homework.alrato.model.CodePos
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect
import java.io.File

/**
 * Disk side of the API ad cache: the splash API cache model that ApiSplashCacheManager holds is
 * saved with AlraToUtils.cacheSplashApiInfo, and the material files of an API code position
 * (action 2) lie in filesDir/alrato_api_cache, one file a material url. Also sends the
 * server-bidding result of a code position once.
 */
object AdCacheFileUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val CACHE_DIR = "alrato_api_cache"

    /** Saves the splash API cache as it stands now. */
    @JvmStatic
    fun flush() {
        AlraToUtils.cacheSplashApiInfo()
    }

    /** Deletes the material files of the code position. */
    @JvmStatic
    fun removeCache(codePos: CodePos?) {
        val dir = cacheDir() ?: return
        val files = codePos?.adMaterial?.adMaterial?.fileList ?: return
        for (material in files) {
            val url = material.url
            if (!url.isNullOrEmpty()) {
                File(dir, Integer.toHexString(url.hashCode())).delete()
            }
            val preview = material.videoPreviewUrl
            if (!preview.isNullOrEmpty()) {
                File(dir, Integer.toHexString(preview.hashCode())).delete()
            }
        }
    }

    /**
     * Deletes the material files of the code positions of a finished request, but for the one
     * used and those kept in the splash API cache.
     */
    @JvmStatic
    fun deleteUnusedCache(used: CodePos?, codePosList: Collection<CodePos>?) {
        codePosList ?: return
        val kept = ApiSplashCacheManager.cacheModel.apiSplashSpCachePriorityQueue.map { it.codePos }
        for (codePos in codePosList) {
            if (codePos === used || codePos.action != 2 || kept.any { it === codePos }) continue
            removeCache(codePos)
        }
    }

    /** Sends the win notice of a server-bidding code position to its nurl. */
    @JvmStatic
    fun reportWin(codePos: CodePos, nurl: String) {
        if (codePos.hasReportBiddingResult) return
        codePos.hasReportBiddingResult = true
        ReportAdnInfo.postEventNet(nurl)
    }

    /** Reports that the code position lost to the one shown (null: nothing was shown). */
    @JvmStatic
    fun reportLoss(codePos: CodePos, winner: CodePos?) {
        if (codePos.hasReportBiddingResult) return
        codePos.hasReportBiddingResult = true
        AdReportManager().sendReport(
            mapOf(
                "nlogAid" to "bidding_loss",
                "adId" to (codePos.adId ?: ""),
                "codePosId" to (codePos.codePosId ?: ""),
                "adnId" to (codePos.adnId ?: ""),
                "price" to codePos.price.toString(),
                "winAdnId" to (winner?.adnId ?: ""),
                "winPrice" to (winner?.price ?: 0).toString()
            )
        )
    }

    /** A code position that fails after the bidding result was sent still gets its loss report. */
    @JvmStatic
    fun reportLossAfterBidding(codePos: CodePos, winner: CodePos?) {
        if (codePos !== winner) reportLoss(codePos, winner)
    }

    private fun cacheDir(): File? {
        val context = AlraToSDK.getContext() ?: return null
        return File(context.filesDir, CACHE_DIR)
    }
}
