/*
 * Runs a queue of photo models through a whole-page correction search, one upload at a time, and
 * tells registered listeners when the list grows and when each request ends. requestNext starts
 * the selected model first, then the first model still at status 0, and marks it 1.
 * checkPhotoAndRequest holds the request slot while it checks compression in the background.
 * request then uploads the image. Every exit path (success, empty result, network error,
 * exception) stores a status and searchResult on the model, notifies listeners, frees the slot and
 * calls requestNext again. The chain therefore runs until no model is left at status 0.
 */
package com.baidu.homework.activity.search.correctall

import android.util.SparseArray
import com.android.volley.Request
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.FuseResult
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.bubble.Md5Helper
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.camera.CameraPageCodes
import com.baidu.homework.common.camera.util.StatParamsUtil
import diagnostics.Logger2
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.utils.FileBytesUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.debug.DebugSharePreference
import com.dradenor.nlog.statistics.StatTracker
import com.dradenor.parent.stat.log

import java.io.File
import java.util.ArrayList

/**
 * Reached through the shared instance; the private constructor keeps callers from making a
 * separate queue with its own data and request slots.
 */
class FuseMultiDataManager private constructor() {
    private val log = Logger2.forTag("CompressImageLazy")

    private val mData = mutableListOf<FuseMultiModel>()

    private var mDataListeners: MutableList<OnDataListener>? = null

    /**
     * Maps model index to its in-flight request, and its size is the count of busy slots. An entry
     * may hold null while a compression check is running, and SparseArray still counts that entry
     * in size().
     */
    private val mRequestArray = SparseArray<Request<*>>()

    // 当前选择切图的下标
    private var mHighIndex = -1

    companion object {
        @JvmStatic
        val instance: FuseMultiDataManager by lazy(LazyThreadSafetyMode.NONE) {
            FuseMultiDataManager()
        }

        @JvmStatic
        fun release() {
            instance.clearAll()
        }

        /**
         * With one slot, requestNext starts at most one model at a time, and the next starts only
         * after removeRequest frees the slot.
         */
        private const val MAX_REQUEST = 1
    }

    /**
     * The list is created on first use, and a listener already registered is not added twice.
     */
    fun addDataListener(dataListener: OnDataListener) {
        if (mDataListeners == null) {
            mDataListeners = mutableListOf()
        }
        mDataListeners?.let {
            if (!it.contains(dataListener)) {
                it.add(dataListener)
            }
        }
    }

    /**
     * Returns the new count, so the added model sits at count minus one. It only notifies
     * listeners and does not start any request.
     */
    fun addModel(model: FuseMultiModel): Int {
        mData.add(model)
        dispatchDataChange()
        return mData.size
    }

    /**
     * Cancels every tracked request, skipping the null placeholders left by checkPhotoAndRequest,
     * then empties all state.
     */
    fun clearAll() {
        if (mRequestArray.size() > 0) {
            val size = mRequestArray.size()
            for (i in 0 until size) {
                val request = mRequestArray.valueAt(i)
                if (request != null) {
                    request.cancel()
                }
            }
        }
        mHighIndex = -1
        mData.clear()
        mRequestArray.clear()
        // Listeners are dropped too, so a screen reusing the manager after this must call
        // addDataListener again.
        mDataListeners?.clear()
    }

    /**
     * Every model not at status 2 goes back to 0, including failed and in-flight ones, so the next
     * requestNext picks them up again with the given index served first. Requests already tracked
     * are not cancelled here.
     */
    fun clearDataSearchResultStatus(index: Int) {
        if (mData.isEmpty()) return
        mHighIndex = index
        mData.forEach {
            if (it.status != 2) {
                it.status = 0
            }
        }
    }

    /**
     * Out-of-range or negative indexes return null instead of throwing, which lets callers pass
     * the -1 highlight value safely.
     */
    fun getModel(index: Int): FuseMultiModel? {
        return if (index >= 0 && index < mData.size) {
            mData[index]
        } else null
    }

    fun getModelCount(): Int {
        return mData.size
    }

    fun isEmpty(): Boolean {
        return mData.isEmpty()
    }

    /**
     * Retries one model directly, skipping the compression check and the slot check in
     * requestNext. A model already at status 2 is left untouched.
     */
    fun request(index: Int) {
        getModel(index)?.let {
            if (it.status != 2) {
                it.status = 1
                request(index, it)
            }
        }
    }

    fun setHighIndex(highIndex: Int) {
        mHighIndex = highIndex
    }

    fun startRequest() {
        requestNext()
    }

    private fun checkPhotoAndRequest(index: Int, model: FuseMultiModel) {
        // The null placeholder claims the request slot before the async check, so a requestNext
        // call in the meantime sees no free slot.
        if (model.status == 1) {
            mRequestArray.put(index, null)
        }
        "CAMERA_MULTI_PHOTO_CHECK".log()
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<Boolean>() {
            override fun work(): Boolean {
                return model.isCompressed
            }

            override fun post(result: Boolean?) {
                log.info("checkPhotoAndRequest isCompressed:$result")
                // If the list was emptied meanwhile (for example by clearAll), the model is
                // reported as failed even when compression succeeded.
                if (result == true && !isEmpty()) {
                    request(index, model)
                } else {
                    //作为错误结果返回
                    model.status = -1
                    // The placeholder has to be removed before requestNext, or the slot would stay
                    // busy and the queue would stall.
                    handleResult(index, model)

                    // 下一个
                    removeRequest(index)
                    requestNext()
                }
            }
        })
    }

    private fun dispatchDataChange() {
        mDataListeners?.forEach {
            it.onDataChange()
        }
    }

    private fun dispatchRequestFinish(index: Int, model: FuseMultiModel) {
        mDataListeners?.forEach {
            it.onRequestFinish(index, model)
        }
    }

    /**
     * Keeps only areas whose supportClick is non-zero. For example, supportClick values 1, 0, 2
     * leave the first and third areas.
     */
    private fun getErrorAreasItems(dataAll: Search__submit_wholecorrectsearch): List<Search__submit_wholecorrectsearch.OcrAreasItem> {
        val ocrAreas = dataAll.ocrAreas
        val areasList: MutableList<Search__submit_wholecorrectsearch.OcrAreasItem> = ArrayList()
        if (ocrAreas != null && ocrAreas.size > 0) {
            for (ocrAreasItem in ocrAreas) {
                // 只保留可点击的区域
                if (ocrAreasItem.supportClick != 0) {
                    areasList.add(ocrAreasItem)
                }
            }
        }
        return areasList
    }

    private fun handleResult(index: Int, model: FuseMultiModel) {
        dispatchRequestFinish(index, model)
    }

    /**
     * Adds subID and serveSet to the caller's params, falling back to empty strings when the
     * result is null or reading fails. It then merges in mSid and querytype before logging.
     */
    private fun onNlogStatEvent(
        searchResult: FuseResult?,
        eventName: String,
        vararg params: String
    ) {
        var serveSet = ""
        var pid = ""
        try {
            serveSet = searchResult?.logExt ?: ""
            try {
                if (searchResult != null) {
                    pid = searchResult.subId.toString()
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }catch (e : Exception){
            serveSet = ""
            e.printStackTrace()
        }
        val statPms = StatParamsUtil.appendParams(params, "subID", pid, "serveSet", serveSet)
        val statPms1 = StatParamsUtil.mergeParams(
            statPms,
            "mSid", (searchResult?.sid ?: ""), "querytype",
            SearchHelper.getQueryType(searchResult, 0)
        )
        StatisticsLogger.logEvent(eventName, *statPms1)
    }

    private fun removeRequest(key: Int) {
        mRequestArray.remove(key)
    }

    /**
     * Example: with no tracked request, freeSlot is 1. If mHighIndex is 3 and model 3 is at status
     * 0, only model 3 starts and the method returns. If model 3 is not at 0, the loop starts the
     * lowest index still at 0.
     */
    private fun requestNext() {
        // 优先请求当前选中的下标，再按顺序请求其余待请求的数据
        var freeSlot = MAX_REQUEST - mRequestArray.size()
        if (freeSlot > 0) {
            // The index is checked against the size because mHighIndex can be set to any value
            // through setHighIndex.
            if (mHighIndex != -1 && mHighIndex < mData.size) {
                getModel(mHighIndex)?.takeIf { it.status == 0 }?.let {
                    it.status = 1
                    checkPhotoAndRequest(mHighIndex, it)
                    // Returning here keeps the loop from starting a second model once the slots
                    // are used up.
                    if (--freeSlot <= 0) {
                        return
                    }
                }
            }

            for (i in mData.indices) {
                val model = mData[i]
                if (model.status == 0) {
                    model.status = 1
                    checkPhotoAndRequest(i, model)
                    if (--freeSlot <= 0) {
                        break
                    }
                }
            }
        }
    }

    interface OnDataListener {
        /**
         * 数据个数变化
         */
        fun onDataChange()

        /**
         * 请求结束(成功/失败)
         */
        fun onRequestFinish(index: Int, model: FuseMultiModel)
    }

    /**
     * Every path ends in handleResult, then removeRequest, then requestNext, so a failure still
     * moves the queue on to the next model.
     */
    private fun request(index: Int, model: FuseMultiModel) {
        "FUSE_PIC_SEARCH_REQUEST_MULTI".log("from", model.from.toString(), "type", "2")
        try {
            val file = File(model.path)
            // A missing file and having no network both give status -2 with a network-error
            // result. No upload is attempted in either case.
            if (!file.exists() || !NetworkUtils.isNetworkConnected()) {
                model.status = -2
                model.searchResult = FuseResult.fromError(
                    NetError(
                        ErrorCode.define(
                            ErrorCode.NETWORK_ERROR.code,
                            ErrorCode.NETWORK_ERROR.message,
                            false
                        ), ""
                    )
                )
                this@FuseMultiDataManager.handleResult(index, model)
                removeRequest(index)
                requestNext()
                return
            }

            // The same bytes are used both for the MD5 in the request input and for the uploaded
            // image part.
            val imageBytes = FileBytesUtils.readFile(file)

            // 参数处理
            val input = Search__submit_wholecorrectsearch.Input.buildInput(
                model.from, CorrectMultiSearchActivity.logId.toLong(), 0,
                Md5Helper.toMd5(imageBytes, true), 0, 0, "", (DebugSharePreference.KEY_PIGAI_DEBUG.get() as Number).toInt(), 31,
                GradeHelper.getCurrentGrade(), "multi_${System.currentTimeMillis()}", 0L, ""
            )

            StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_START")
            val r = NetRequestHelper.upload(
                AppContextHolder.getContext(), input, "image", imageBytes,
                object : NetRequestHelper.ResponseListener<Search__submit_wholecorrectsearch>() {
                    public override fun onResponse(dataAll: Search__submit_wholecorrectsearch?) {
                        StatisticsLogger.logEvent(
                            "PICTURE_ASK_ASYN_SUCCESS",
                            "logId", CorrectMultiSearchActivity.logId.toString()
                            ,"searchId", dataAll?.sid
                        )
                        StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "0")
                        StatTracker.getTracker("OCR_SEARCH_TIME")
                            .put("pid", dataAll?.oriPid ?: "")
                        StatTracker.getTracker("OCR_SEARCH_TIME")
                            .put("info_sid", dataAll?.sid ?: "")

                        // A response with no OCR areas, or no response at all, falls through to
                        // the no-result branch with status -10.
                        if (dataAll != null && dataAll.ocrAreas.size > 0) {
                            val areasList = getErrorAreasItems(dataAll)
                            val errTids = ArrayList<String>()
                            for (item in areasList) {
                                errTids.add(item.tid)
                            }
                            // The cast holds because getErrorAreasItems always builds an
                            // ArrayList.
                            val result = FuseResult.fromWholeCorrect(
                                dataAll, errTids,
                                dataAll.oriPid, areasList as ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>, false, 0
                            )
                            model.searchResult = result
                            // Status 2 marks the model as done, so later resets and retries leave
                            // it alone. A result whose searchStatus is 3 is stored with status -1
                            // instead.
                            model.status = if (result.searchStatus == 3) -1 else 2
                            handleResult(index, model)

                            StatisticsLogger.logEvent(
                                "OCR_RETURN_RESULT", "pid", result.pid,
                                "qid", result.sid,
                                "logId", CorrectMultiSearchActivity.logId.toString()
                            )
                            onNlogStatEvent(
                                result, "PS_N12_10_1", "mSid", result?.sid
                                    ?: "", "cbtype", com.baidu.homework.activity.search.util.SearchLogUtil.getAllLog(
                                    result
                                )
                            )
                            CameraPageCodes.getInstance().setLastSearchTime(System.currentTimeMillis())
                        } else {
                            model.status = -10
                            val result = FuseResult.createNoResult(
                                dataAll?.oriPid,
                                dataAll?.sid,
                                null,
                                1,
                                dataAll?.validatedInfo
                            )
                            model.searchResult = result
                            handleResult(index, model)
                        }
                        // Freeing the slot before requestNext is what lets the next pending model
                        // start.
                        removeRequest(index)
                        requestNext()
                    }
                }, object : NetRequestHelper.ErrorListener() {
                    override fun onErrorResponse(error: NetError?) {
                        StatisticsLogger.logEvent(
                            "PICTURE_ASK_PICTURE_ERROR",
                            "info_tag", error?.errorCode.toString() + "",
                            "logId", CorrectMultiSearchActivity.logId.toString()
                        )

                        // Network and LOCAL_ERROR_D errors give -3, as does any other negative
                        // code. Non-negative codes, or a null error (read as 0), give -1. Example:
                        // code -5 gives -3, and code 500 gives -1.
                        val canRetry = error?.errorCode == ErrorCode.NETWORK_ERROR ||
                                error?.errorCode == ErrorCode.LOCAL_ERROR_D
                        if (canRetry) {
                            model.status = -3
                        } else {
                            if ((error?.errorCode?.code ?: 0) < 0) {
                                model.status = -3
                            } else {
                                model.status = -1
                            }
                        }

                        if (model.optimize) {
                            "FUSE_NEW_HANDLE_NO_RESULT".log(
                                "from", "2",
                                "eCode", (error?.errorCode?.code ?: 0).toString()
                            )
                        }
                        // With a null error the code is taken as -1, so the upload-result event is
                        // only logged for positive codes.
                        if ((error?.errorCode?.code ?: -1) > 0) {
                            StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "1")
                        }
                        model.searchResult = FuseResult.fromError(error)
                        handleResult(index, model)
                        removeRequest(index)
                        requestNext()
                    }
                }
            )
            // The request is tracked only while the model is still at status 1, so it is not
            // stored once a listener has already moved the model to another status.
            if (model.status == 1) {
                mRequestArray.put(index, r)
            }
        } catch (e: Throwable) {
            log.error(e.localizedMessage)
            //作为错误结果返回
            model.status = -1
            handleResult(index, model)
            removeRequest(index)
            requestNext()
        }
    }
}
