/*
 * Keeps a list of photo items and uploads them one at a time to a whole-page correction search
 * request, recording each outcome as an integer status and a FuseResult on the item. After items
 * are added and startUploads is called, scheduleUploads picks the item at currentIndex if it is
 * waiting, or else the first item with status 0. It marks that item 1, runs its shouldCompress
 * check through AsyncRunner, then calls uploadPhoto. Every finishing path notifies the
 * DataListeners, frees the index in requests and calls scheduleUploads again, so the chain keeps
 * going until no item has status 0. The requests map is both the record of in-flight work and the
 * slot counter.
 */
package com.baidu.homework.activity.search.correctall

import android.util.SparseArray
import com.android.volley.Request
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.search.bubble.Md5Helper
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.bubble.SearchResultHelper
import com.baidu.homework.activity.search.core.FuseResult
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.camera.CameraStatistics
import com.baidu.homework.common.camera.timing.StatParamsUtils
import diagnostics.Logger2
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.task.AsyncRunner
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.debug.DebugSharePreference
import com.dradenor.nlog.statistics.StatTracker
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SmAntiUtils
import java.io.File
import java.util.ArrayList

class MultiPhotoSearchManager private constructor() {
    /**
     * Position in this list is the index used as the key in requests and in listener callbacks.
     */
    private val items = mutableListOf<FuseMultiModel>()
    /**
     * Keyed by item index. A null value reserves a slot while the compress check runs. Its size is
     * what scheduleUploads compares against the concurrency limit.
     */
    private val requests = SparseArray<Request<*>?>()
    private val logger = Logger2.forTag("CompressImageLazy")
    /**
     * Created on the first addListener call. clearAll empties it, so listeners must register again
     * after a clear.
     */
    private var dataListeners: MutableList<DataListener>? = null
    /**
     * -1 means no preferred item. Otherwise scheduleUploads serves this index before scanning from
     * the start, if the index is in range and its status is 0.
     */
    var currentIndex: Int = -1

    /**
     * Returns the new size, which is the added item's index plus one; for example, the first add
     * returns 1. No upload starts here.
     */
    fun addItem(model: FuseMultiModel): Int {
        items.add(model)
        notifyListenersChanged()
        return items.size
    }

    /**
     * Only starts the chain. Later items are picked up because each finished upload calls
     * scheduleUploads again.
     */
    fun startUploads() {
        scheduleUploads()
    }

    fun getItemCount(): Int = items.size

    fun getItem(index: Int): FuseMultiModel? =
        items.getOrNull(index)

    fun isEmpty(): Boolean = items.isEmpty()

    fun clearAll() {
        // In-flight requests are cancelled before the map is cleared, and null placeholders are
        // skipped by the safe call. A compress check that is still running finds the list empty in
        // its post step and does not upload.
        repeat(requests.size()) { requests.valueAt(it)?.cancel() }
        currentIndex = -1
        items.clear()
        requests.clear()
        dataListeners?.clear()
    }

    fun addListener(listener: DataListener) {
        if (dataListeners == null) {
            dataListeners = mutableListOf()
        }
        // A listener already in the list (by equals) is not added twice.
        if (!dataListeners!!.contains(listener)) {
            dataListeners!!.add(listener)
        }
    }

    /**
     * Items with status 2 are left alone. Any other status goes straight to uploadPhoto, without
     * the compress check and without the slot count, so a retry can run next to a scheduled
     * upload.
     */
    fun retryItem(index: Int) {
        val item = getItem(index) ?: return
        if (item.status == 2) return
        item.status = 1
        uploadPhoto(index, item)
    }

    private fun notifyListenersChanged() {
        dataListeners?.forEach { it.onDataChanged() }
    }

    private fun scheduleUploads() {
        val maxCount = 1 // 控制并发量，同一时间最多上传多少张
        // This is the number of free slots. With the limit at 1 and one entry present, even a null
        // placeholder, it is 0 and nothing new starts.
        var toFill = maxCount - requests.size()
        if (toFill <= 0) return
        // For example, if currentIndex is 3 and item 3 has status 0, it starts before items 0 to
        // 2.
        if (currentIndex != -1 && currentIndex < items.size) {
            val currentItem = getItem(currentIndex)
            if (currentItem != null && currentItem.status == 0) {
                currentItem.status = 1
                submitCompressCheck(currentIndex, currentItem)
                toFill--
            }
        }
        if (toFill <= 0) return
        // Setting status 1 before the submit keeps an item from being picked twice. The loop stops
        // once the free slots are used.
        for (index in items.indices) {
            val item = items[index]
            if (item.status == 0) {
                item.status = 1
                submitCompressCheck(index, item)
                if (--toFill <= 0) break
            }
        }
    }

    /**
     * The caller has already set status 1, so the null placeholder is put in right away and holds
     * the slot for the whole async check.
     */
    private fun submitCompressCheck(index: Int, item: FuseMultiModel) {
        val model = item
        if (model.status == 1)
            requests.put(index, null)
        log("CAMERA_MULTI_PHOTO_CHECK")
        AsyncRunner.execute(object : AsyncRunner.AsyncTaskCallback() {
            // shouldCompress runs in work(), and its value comes back as the result passed to
            // post().
            override fun work(): Any? = model.shouldCompress()

            override fun post(result: Any?) {
                // A null or false result takes the failure path with status -1.
                val isCompressed = result as Boolean?
                logger.info("checkPhotoAndRequest isCompressed:$isCompressed")
                // The isEmpty check stops an upload for an item whose list was cleared during the
                // check.
                if (isCompressed == true && !isEmpty()) {
                    uploadPhoto(index, model)
                } else {
                    model.status = -1
                    onItemUpdated(index, model)
                    removeRequest(index)
                    scheduleUploads()
                }
            }
        })
    }

    private fun onItemUpdated(index: Int, item: FuseMultiModel) {
        notifyListeners(index, item)
    }


    private fun removeRequest(index: Int) {
        requests.remove(index)
    }

    private fun notifyListeners(index: Int, item: FuseMultiModel) {
        dataListeners?.forEach { listener ->
            listener.onItemStateChanged(index, item)
        }
    }

    interface DataListener {
        fun onDataChanged()
        fun onItemStateChanged(index: Int, item: FuseMultiModel)
    }

    /**
     * Reads the file, builds the input with the session id and an MD5 of the bytes, and uploads
     * the bytes under the "image" field. Each callback sets the item status, notifies, frees the
     * slot and schedules the next item.
     */
    private fun uploadPhoto(index: Int, model: FuseMultiModel) {
        log("FUSE_PIC_SEARCH_REQUEST_MULTI", "from", "${model.from}", "type", "2")
        try {
            val file = File(model.path)
            // A missing file or no connection gives status -2 and a NETWORK_ERROR result, and no
            // request is sent.
            if (!file.exists() || !NetworkUtils.isNetworkConnected()) {
                model.apply {
                    status = -2
                    searchResult = FuseResult.createFromNet(NetException(
                        ErrorCode.define(
                            ErrorCode.NETWORK_ERROR.code,
                            ErrorCode.NETWORK_ERROR.message,
                            false
                        ), ""
                    ))
                    onItemUpdated(index, this)
                }
                removeRequest(index)
                scheduleUploads()
                return
            }
            // The whole file is read into memory. Any exception from here on ends in the catch
            // block below.
            val picBytes = FileUtils.readBytes(file)
            val input = Search__submit_wholecorrectsearch.Input.buildInput(
                model.from,
                CorrectMultiSearchActivity.searchSessionId,
                0,
                Md5Helper.toMd5(picBytes, true),
                0,
                0,
                "",
                SmAntiUtils.getDeviceId(),
                (DebugSharePreference.KEY_PIGAI_DEBUG.get() as Number).toInt(),
                31,
                GradeUtils.resolveGrade(),
                "multi_${System.currentTimeMillis()}"
            )
            StatsManager.logNoParamEvent("CORRECT_SDK_UPLOAD_START")
            val request = NetRequest.upload(
                AppContextHolder.getApplication(),
                input,
                "image",
                picBytes,
                object : NetRequest.ResponseListener<Search__submit_wholecorrectsearch?>() {
                    override fun onResponse(result: Search__submit_wholecorrectsearch?) {
                        StatsManager.logParamsEvent("PICTURE_ASK_ASYN_SUCCESS","logId",CorrectMultiSearchActivity.searchSessionId.toString(),"searchId", result?.sid)
                        StatsManager.logParamsEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "0")
                        StatTracker.getTracker("OCR_SEARCH_TIME")
                            .put("pid", result?.oriPid ?: "")
                        StatTracker.getTracker("OCR_SEARCH_TIME")
                            .put("info_sid", result?.sid ?: "")

                        // A result counts as a success only when it has OCR areas; a null or empty
                        // result goes to status -10.
                        if (result != null && result.ocrAreas.size > 0) {
                            // Only areas with a nonzero supportClick are kept, and subjectIds
                            // takes their tid values in the same order.
                            val clickableAreas = collectClickableAreas(result)
                            val subjectIds = mutableListOf<String>()
                            clickableAreas.forEach { subjectIds.add(it.tid) }
                            val res = FuseResult.createFromSubmit(
                                result,
                                subjectIds,
                                result.oriPid,
                                clickableAreas as ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>,
                                false,
                                0
                            )
                            model.searchResult = res
                            // Even after a successful response, a FuseResult status of 3 marks the
                            // item -1. Any other value gives 2, which retryItem then refuses to
                            // repeat.
                            model.status = if(res.status == 3) -1 else 2
                            onItemUpdated(index, model)
                            StatsManager.logParamsEvent(
                                "OCR_RETURN_RESULT",
                                "pid",
                                res.picId,
                                "qid",
                                res.sessionId,
                                "logId",
                                CorrectMultiSearchActivity.searchSessionId.toString()
                            )
                            logSearchEvent(
                                res,
                                "PS_N12_10_1",
                                "mSid",
                                res.sessionId ?: "",
                                "cbtype",
                                SearchResultHelper.getAllLog(res)
                            )
                            CameraStatistics.getInstance().setResultTime(System.currentTimeMillis())
                        } else {
                            model.status = -10
                            // result may be null here, so the pid, sid and validatedInfo passed
                            // may all be null.
                            val res = FuseResult.createFromFields(
                                result?.oriPid,
                                result?.sid,
                                null,
                                1,
                                result?.validatedInfo
                            )
                            model.searchResult = res
                            onItemUpdated(index, model)
                        }
                        // The slot is freed only after listeners have seen the new state, and then
                        // the next waiting item is started.
                        removeRequest(index)
                        scheduleUploads()
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(netException: NetException?) {
                        StatsManager.logParamsEvent(
                            "PICTURE_ASK_PICTURE_ERROR",
                            "info_tag",
                            "${netException?.errorInfo}",
                            "logId",
                            CorrectMultiSearchActivity.searchSessionId.toString()
                        )
                        // NETWORK_ERROR or any negative code gives -3. A positive code gives -1. A
                        // null exception reads as code 0 and also gives -1.
                        val errorCode = netException?.errorCode
                        if (errorCode == ErrorCode.NETWORK_ERROR) {
                            model.status = -3
                        } else if ((errorCode?.code ?: 0) < 0) {
                            model.status = -3
                        } else {
                            model.status = -1
                        }
                        if (model.optimize)
                            log("FUSE_NEW_HANDLE_NO_RESULT", "from", "2", "eCode", "${errorCode?.code ?: 0}")
                        // A null code defaults to -1 here, so this event is logged only for
                        // positive codes.
                        if ((errorCode?.code ?: -1) > 0)
                            StatsManager.logParamsEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "1")
                        model.searchResult = FuseResult.createFromNet(netException)
                        onItemUpdated(index, model)
                        removeRequest(index)
                        scheduleUploads()
                    }
                })
            // The request is stored only while the item is still in status 1. Once a callback has
            // moved it to another status, nothing is kept for that index.
            if (model.status == 1) {
                requests.put(index, request)
            }
        } catch (e: Throwable) {
            // Errors are logged and the item is marked failed, freeing its slot.
            logger.error(e.localizedMessage)
            // The failure path frees the slot and schedules the next item, so the chain continues
            // after an exception.
            model.status = -1
            onItemUpdated(index, model)
            removeRequest(index)
            scheduleUploads()
        }
    }

    /**
     * Builds a new list. Null or empty ocrAreas give an empty list.
     */
    private fun collectClickableAreas(result: Search__submit_wholecorrectsearch): List<Search__submit_wholecorrectsearch.OcrAreasItem> {
        val areas = result.ocrAreas
        val list = mutableListOf<Search__submit_wholecorrectsearch.OcrAreasItem>()
        if (areas != null && areas.isNotEmpty()) {
            for (item in areas) {
                if (item.supportClick != 0) list.add(item)
            }
        }
        return list
    }

    /**
     * Values read before a throw stay set, and the rest stay empty strings. The caller's pairs get
     * subID and serveSet appended, then are merged with mSid and querytype.
     */
    private fun logSearchEvent(result: FuseResult?, event: String, vararg s: String) {
        var serveSet = ""
        var subID = ""
        try {
            if (result != null) {
                serveSet = result.logExt
                subID = "${result.courseId}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StatsManager.logParamsEvent(
            event, *StatParamsUtils.mergeParams(
                StatParamsUtils.appendParams(
                    s,
                    "subID", subID,
                    "serveSet", serveSet
                ),
                arrayOf(
                    "mSid", result?.sessionId ?: "",
                    "querytype", SearchHelper.getQueryType(result, 0)
                )
            )
        )
    }

    companion object {
        /**
         * The instance is built on first access with no locking.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.NONE) { MultiPhotoSearchManager() }

        @JvmStatic
        val instance: MultiPhotoSearchManager
            get() = instanceLazy.value

        /**
         * Clears the state of the existing singleton rather than replacing it, so later calls
         * reuse the same object.
         */
        @JvmStatic
        fun clearInstance() {
            instance.clearAll()
        }
    }
}
