/*
 * Handles the response to the whole-picture search upload for NewV2PicManySearchActivity.
 * onSuccess saves the picture id and statistics, then either downloads the result image (result
 * type 1 with tids) through PicDownloadListener and WholeResultCallback, or gives the data
 * straight to handleSubmitResult. It then stores the response on the activity or in
 * SearchSubmitState, based on whether an image result exists, the search mode and whether the page
 * is secondary. onError logs the error code and passes the error to onSearchError, except code
 * 822001, which is posted to run later through RouteResetTask. Each method first lets PatchProxy
 * take over the call.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import app.callback3.ResultCallback
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.UploadRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.statistics.StatTracker
import result.WholeResultCallback
import app.stat2.StatisticsLogger
import java.io.File

/**
 * Receives the answer of the whole-picture search request.
 */
class SearchSubmitCallback(@JvmField val activity: NewV2PicManySearchActivity) : UploadRequest.Callback2<SearchSubmitWhole> {

    override fun onSuccess(data: SearchSubmitWhole?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 8942,
                        arrayOf<Class<*>?>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // A second patch check uses the typed signature; a null response also ends the method
        // here, so nothing below sees null data.
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 8939,
                        arrayOf<Class<*>?>(SearchSubmitWhole::class.java), Void.TYPE).isSupported || data == null) {
            return
        }
        val pid = data.picture.pid
        activity.picId = pid
        SearchLogUtils.logDebug("PICTURE_ASK_PICTURE_SUCCESS", "info_tag",
                (data.answers.count > 0).toString(), "logId", NewV2PicManySearchActivity.logId.toString(),
                "searchId", data.sid, "useFrom", "picMany")
        // A null picId is logged as 0.
        StatTracker.getTracker("OCR_SEARCH_TIME").put("pid", activity.picId ?: 0)
        StatTracker.getTracker("OCR_SEARCH_TIME").put("info_sid", data.sid)
        // Only the first tid is put into the tracker.
        if (data.answers.tids.size > 0) {
            val tid = data.answers.tids[0]
            StatTracker.getTracker("OCR_SEARCH_TIME").put("tid", tid!!)
        }
        // Only result type 1 with a non-empty tid list downloads an image; every other response
        // goes straight to handleSubmitResult.
        if (data.resultType == 1) {
            val tids = data.answers.tids
            if (!tids.isEmpty()) {
                // This method only ever sets hasImageResult to true; its value decides which slot
                // stores the response below.
                activity.hasImageResult = true
                val url = data.imageInfo.url
                val resultCallback = WholeResultCallback(activity, data)
                // Download the result image into the temp directory first.
                if (!PatchProxy.proxy(arrayOf<Any?>(url, resultCallback), activity,
                                NewV2PicManySearchActivity.changeQuickRedirect, false, 8791,
                                arrayOf<Class<*>?>(String::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
                    // The file name is the md5 of the URL inside the temp directory, so the same
                    // URL always maps to the same file path.
                    val file = File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), StringUtils.md5(url))
                    NetRequest.getInstance().download(file.absolutePath, url, PicDownloadListener(activity, resultCallback))
                }
            } else {
                activity.handleSubmitResult(data)
            }
        } else {
            activity.handleSubmitResult(data)
        }
        val searchResult: SearchResultV2? = activity.searchResultV2
        val submitResult: SearchSubmitWhole?
        if (searchResult != null && searchResult.resultState == 2 || searchResult != null && searchResult.resultState == 1) {
            submitResult = null
        } else {
            submitResult = data
        }
        if (activity.hasImageResult) {
            // Search mode 1 keeps the full response on the activity whatever the resultState is.
            if (activity.searchMode == 1) {
                activity.pendingSubmitWhole = data
            } else {
                SearchSubmitState.cachedSubmitWhole = submitResult
            }
        } else {
            val result = PatchProxy.proxy(arrayOf<Any?>(activity), null,
                    NewV2PicManySearchActivity.changeQuickRedirect, true, 8868,
                    arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java), Boolean::class.javaPrimitiveType)
            // On a secondary page the response goes to lastSubmitWhole, otherwise to
            // cachedSubmitWhole.
            if (if (result.isSupported) result.result as Boolean else activity.isSecondaryPage()) {
                SearchSubmitState.lastSubmitWhole = submitResult
            } else {
                SearchSubmitState.cachedSubmitWhole = submitResult
            }
        }
        val delay = data.delay
        // Only a positive delay replaces cameraOpenCount; zero or negative leaves the earlier
        // value.
        if (delay > 0) {
            SearchCameraHelper.cameraOpenCount = delay
        }
    }

    override fun onError(e: NetException) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 8940,
                        arrayOf<Class<*>?>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        // String concatenation turns a null error code into the text "null" instead of throwing.
        StatisticsLogger.logEvent("PICTURE_ASK_PICTURE_ERROR", "info_tag", "" + e.getErrorCode(), "logId",
                NewV2PicManySearchActivity.logId.toString(), "useFrom", "picMany")
        // The error path runs only when neither the static nor the instance patch check takes
        // over.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, e), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8869,
                        arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java, NetException::class.java), Void.TYPE).isSupported
                && !PatchProxy.proxy(arrayOf<Any?>(e), activity, NewV2PicManySearchActivity.changeQuickRedirect, false,
                        8743, arrayOf<Class<*>?>(NetException::class.java), Void.TYPE).isSupported) {
            // Error 822001 is handled after a five second delay.
            if (e.getErrorCode() != null && e.getErrorCode().code == 822001) {
                // The task is posted on the activity's main handler with kind 0, the error and the
                // activity.
                activity.mainHandler.postDelayed(RouteResetTask(0, e, activity), 5000L)
                // The early return means onSearchError is not called now for this code.
                return
            }
            // Reached for every error code except 822001.
            activity.onSearchError(e)
        }
    }

    /**
     * Holds the ChangeQuickRedirect that the PatchProxy checks in this class read.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
