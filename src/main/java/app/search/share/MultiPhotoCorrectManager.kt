/*
 * Runs batch photo correction one image at a time. Models are appended with addModel; startPending
 * moves the next model in status 0 to status 1, checks that it is compressed, uploads its image
 * bytes and turns the reply into a FuseResultV2 stored on the model. resultCache, keyed by model
 * index, is the shared in-flight record: a null entry is put before the upload and replaced by the
 * Request, and most settled paths remove it and call startPending again, so each outcome pulls in
 * the next waiting model. Outcomes go into the model's status and result fields and reach
 * listeners through notifyItemUpdated. useSdkFeature chooses between two upload paths: one submits
 * SearchRecord.SubmitCorrectRequest and can reuse server-corrected bytes, the other submits
 * Search__submit_wholecorrectsearch and builds the result field by field.
 */
package app.search.share

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.SparseArray
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model
import com.baidu.homework.activity.search.newsearchv3.utils.BubbleResultUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ScreenSizeProvider
import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch
import com.baidu.homework.common.utils.FileUtils
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.debug.DebugSharePreference
import com.android.volley.Request
import com.dradenor.nlog.statistics.StatTracker
import com.dradenor.parent.stat.log
import app.config.AppInstallTimeUtil
import app.search.cache2.Md5Helper
import app.search.config.ClickTracker
import app.stat2.StatisticsLogger
import diagnostics.Logger2
import com.baidu.homework.common.task.TaskExecutor
import java.io.File
import java.util.UUID

/**
 * 多图批改管理器 —— 持有所有批改状态。
 */
class MultiPhotoCorrectManager(val multiId: String) {

    /**
     * Items in submission order; a model's position here is the index used by resultCache,
     * getModel and listener calls. status holds its progress, and startPending only starts models
     * in 0, setting them to 1.
     */
    val models = ArrayList<FuseMultiV2Model>()
    /**
     * In-flight record keyed by model index: a null placeholder is stored when the compression
     * check begins and the submitted Request replaces it; startPending treats size() as the number
     * of running items, null entries included.
     */
    val resultCache = SparseArray<Request<*>?>()
    /**
     * Index that startPending tries before scanning the list; -1 means none, and cancelAll resets
     * it to -1.
     */
    var currentIndex = -1
    /**
     * Sent unchanged in both request inputs; this class only reads it.
     */
    var sessionId: String = ""
    /**
     * Sent as-is in both request inputs next to multiId; this class only reads it.
     */
    var pendingIndex = -1
    val logger = Logger2.forTag("CompressImageLazy")
    /**
     * Main-looper handler, used here only to delay ModelUpdateTask by 5000 ms after error code
     * 822001.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // ------------------------------------------------------------------ //
    // Listener
    // ------------------------------------------------------------------ //

    var listeners: ArrayList<CorrectListener>? = null
    /**
     * When true, the SDK input carries 2 instead of 0, and correctImgBytes are uploaded if the
     * model has them (otherwise the file is still read). Set by retryModel and kept for later
     * requests until changed.
     */
    var useCorrectedImage = false

    /**
     * Receivers of progress: onItemUpdated after a model's status or result changes, onChanged
     * after addModel.
     */
    interface CorrectListener {
        fun onItemUpdated(index: Int, model: FuseMultiV2Model)
        fun onChanged()
    }

    /**
     * A null listeners list makes both notify methods do nothing; listeners are called
     * synchronously in list order.
     */
    fun notifyChanged() {
        listeners?.forEach { it.onChanged() }
    }

    fun notifyItemUpdated(index: Int, model: FuseMultiV2Model) {
        listeners?.forEach { it.onItemUpdated(index, model) }
    }

    // ------------------------------------------------------------------ //
    // 状态查询
    // ------------------------------------------------------------------ //

    fun getModel(index: Int): FuseMultiV2Model? =
        if (index in 0 until models.size) models[index] else null

    val modelCount: Int get() = models.size

    // ------------------------------------------------------------------ //
    // 初始化
    // ------------------------------------------------------------------ //

    fun addModel(model: FuseMultiV2Model): Int {
        models.add(model)
        notifyChanged()
        // Returns the new count, one more than the added model's index: adding to an empty manager
        // returns 1 and the model sits at index 0. No request starts here; startPending must be
        // called for that.
        return models.size
    }

    /**
     * Cancels every stored Request (null placeholders are skipped by the safe call), then empties
     * the cache and models and resets currentIndex. sessionId, pendingIndex and useCorrectedImage
     * keep their values.
     */
    fun cancelAll() {
        if (resultCache.size() > 0) {
            for (i in 0 until resultCache.size()) {
                (resultCache.valueAt(i) as Request<*>?)?.cancel()
            }
        }
        resultCache.clear()
        currentIndex = -1
        models.clear()
        // Empties the list rather than nulling it, so later notifications reach no one until
        // listeners are added again.
        listeners?.clear()
    }

    // ------------------------------------------------------------------ //
    // 核心调度逻辑
    // ------------------------------------------------------------------ //

    /** 压缩检测 + 发请求 */
    fun startCompressCheck(index: Int, model: FuseMultiV2Model, logId: Long, useSdkFeature: Boolean) {
        // Reserves this index's slot at once, so any startPending call made while the compression
        // check runs sees a running item and starts nothing.
        if (model.status == 1) resultCache.put(index, null)
        "CAMERA_MULTI_PHOTO_CHECK".log()

        val callback = object : TaskExecutor.TaskCallback<Boolean>() {
            // work returns the model's isCompressed flag, and TaskExecutor passes that value to
            // post.
            override fun work() = model.isCompressed

            override fun post(isCompressed: Boolean) {
                logger.info("checkPhotoAndRequest isCompressed:$isCompressed")
                // Uploads only when compressed and the manager still holds models; after cancelAll
                // has emptied models, the model is marked -1 instead.
                if (isCompressed == true && models.isNotEmpty()) {
                    requestCorrect(index, model, logId, useSdkFeature)
                } else {
                    // Failure path: mark -1, report it, free the slot, then start the next model.
                    // Removal must come before dispatchNext because startPending returns early
                    // while this slot is still counted.
                    model.status = -1
                    dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                    dispatchRemove(this@MultiPhotoCorrectManager, index)
                    dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                }
            }
        }
        TaskExecutor.execute(callback)
    }

    /** 移除指定 index 的请求记录 */
    fun removeRequest(index: Int) {
        resultCache.remove(index)
    }

    /** 发请求 */
    fun requestCorrect(index: Int, model: FuseMultiV2Model, logId: Long, useSdkFeature: Boolean) {
        "FUSE_PIC_SEARCH_REQUEST_MULTI".log("from", model.from.toString(), "type", "2")
        try {
            // Selects the upload path; the same flag is passed on to startPending, so the next
            // item uses the same path.
            if (useSdkFeature) {
                val file = File(model.path)
                // A missing file or no network fails locally with status -2 and a LOCAL_ERROR_A
                // result, before any bytes are read or a request is built.
                if (!file.exists() || !NetworkUtils.isNetworkConnected2()) {
                    model.status = -2
                    model.searchResult = FuseResultV2.fromResponse(
                        NetException(
                            ErrorCode.define(
                                ErrorCode.LOCAL_ERROR_A.code,
                                ErrorCode.LOCAL_ERROR_A.message,
                                false
                            ), ""
                        )
                    )
                    notifyItemUpdated(index, model)
                    // Frees the slot before startPending so its limit check sees room for the next
                    // model.
                    removeRequest(index)
                    startPending(logId, true)
                    return
                }

                // Server-corrected bytes from an earlier reply are reused only when
                // useCorrectedImage is on and bytes exist; otherwise the original file is read.
                val imageData = if (useCorrectedImage && model.correctImgBytes != null) {
                    model.correctImgBytes
                } else {
                    FileUtils.readBytes(file)
                }
                val screenSize = ScreenSizeProvider.getScreenSize()
                StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_START")
                // The md5 is of the exact bytes uploaded, modelCount is the current list size, and
                // the debug preference is read as a Number and truncated to Int.
                val request = SearchRecord.SubmitCorrectRequest.buildInput(
                    model.from,
                    Md5Helper.md5Of(imageData),
                    0, 0, "",
                    (DebugSharePreference.KEY_PIGAI_DEBUG.get() as Number).toInt(),
                    pendingIndex,
                    GradeHelper.getCurrentGrade(),
                    multiId,
                    modelCount.toLong(),
                    (if (useCorrectedImage) 2 else 0).toLong(),
                    sessionId,
                    screenSize.first,
                    screenSize.second,
                    SearchAbUtils.buildAbJson("correct"),
                    AppInstallTimeUtil.getAppInstallTime()
                )
                // NetRequest.submit returns the Request, which is kept below so cancelAll can
                // cancel it.
                val requestResult = NetRequest.submit(
                    AppContext.getApplication(),
                    request,
                    imageData,
                    object : NetRequest.ResponseListener<SearchRecord>() {
                        override fun onResponse(response: SearchRecord?) {
                            if (response != null) {
                                val locInfoList = response.answers.locInfo
                                // A reply with no locInfo entries counts as no result and falls
                                // through to the -10 path below.
                                if (locInfoList.isNotEmpty()) {
                                    // Only areas whose supportClick is not 0 go into tids and
                                    // extraAreas; for supportClick values [1, 0, 2], the first and
                                    // third are kept, so tids has two entries in the same order.
                                    val visibleList = locInfoList.filter { it.supportClick != 0 }
                                    val tids = ArrayList(visibleList.map { it.tid })
                                    val extraAreas = ArrayList(visibleList)
                                    val fuseResultV2 = FuseResultV2.fromModel(
                                        response, tids, response.picture.pid, extraAreas, false
                                    )
                                    val ocrDealInfo = response.picture.ocrDealInfo
                                    val isDeal = ocrDealInfo.isDeal
                                    val correctDegree = ocrDealInfo.direction
                                    // isDeal 1 routes the result to correctSearchResult with
                                    // isCorrect true; any other value stores it in searchResult,
                                    // so each reply changes only one of the two fields.
                                    if (isDeal == 1) {
                                        model.correctSearchResult = fuseResultV2
                                        model.isCorrect = true
                                    } else {
                                        model.searchResult = fuseResultV2
                                        model.isCorrect = false
                                    }
                                    // resultState 4 is treated as a failure (-1); any other state
                                    // is success (2).
                                    model.status = if (fuseResultV2.resultState == 4) -1 else 2
                                    val picContent = response.picture.content
                                    // Base64 flag 0 is DEFAULT. A decode failure is swallowed,
                                    // leaving correctImgBytes and correctDegree unchanged, and the
                                    // reply still counts as settled.
                                    if (!picContent.isNullOrEmpty()) {
                                        try {
                                            model.correctImgBytes = Base64.decode(response.picture.content, 0)
                                            model.correctDegree = correctDegree
                                        } catch (_: Exception) {
                                        }
                                    }
                                    // Update, slot removal, then next start: the same order as the
                                    // other settled paths.
                                    dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                                    dispatchRemove(this@MultiPhotoCorrectManager, index)
                                    dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                                    // return keeps the success path from also running the -10
                                    // fallback below.
                                    return
                                }
                            }
                            // Reached for a null reply or one with empty locInfo; fromParams gets
                            // whichever of pid, sid and validatedInfo exist, or null for a null
                            // reply.
                            model.status = -10
                            val oriPid = response?.picture?.pid
                            model.searchResult = FuseResultV2.fromParams(1, oriPid, response?.sid, response?.validatedInfo)
                            dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                            dispatchRemove(this@MultiPhotoCorrectManager, index)
                            dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                        }
                    },
                    object : NetRequest.ErrorListener() {
                        override fun onErrorResponse(exception: NetException?) {
                            val code = exception?.errorCode
                            StatisticsLogger.logEvent(
                                "PICTURE_ASK_PICTURE_ERROR",
                                "info_tag", code.toString(),
                                "logId", logId.toString()
                            )
                            // Status mapping: LOCAL_ERROR_A or LOCAL_ERROR_D, or any negative
                            // code, gives -3. A positive code, a zero code or no code at all gives
                            // -1, since a null code defaults to 0, which is not negative.
                            if (code == ErrorCode.LOCAL_ERROR_A || code == ErrorCode.LOCAL_ERROR_D) {
                                model.status = -3
                            } else if ((code?.code ?: 0) < 0) {
                                model.status = -3
                            } else {
                                model.status = -1
                            }
                            if (model.optimize) {
                                "FUSE_NEW_HANDLE_NO_RESULT".log("from", "2", "eCode", (code?.code ?: 0).toString())
                            }
                            // A null code defaults to -1 here, so only positive codes log
                            // resultType 1.
                            if ((code?.code ?: -1) > 0) {
                                StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "1")
                            }
                            model.searchResult = FuseResultV2.fromResponse(exception)
                            // The SDK path writes the error into both result fields; the other
                            // path sets only searchResult.
                            model.correctSearchResult = FuseResultV2.fromResponse(exception)
                            // For code 822001, the model goes to ModelUpdateTask after 5000 ms
                            // instead of settling now. The slot stays in resultCache and
                            // startPending is not called here, so no other model starts from this
                            // callback.
                            if (code?.code == 822001) {
                                mainHandler.postDelayed(
                                    ModelUpdateTask(index, logId, model, this@MultiPhotoCorrectManager),
                                    5000L
                                )
                            } else {
                                dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                                dispatchRemove(this@MultiPhotoCorrectManager, index)
                                dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                            }
                        }
                    }
                )
                // The Request is stored only while the model is still 1. A status already changed
                // by a callback means the slot was settled, and storing would leave an entry that
                // keeps startPending from starting anything.
                if (model.status == 1) {
                    resultCache.put(index, requestResult)
                }
            } else {
                // Non-SDK path: same local check and slot handling, but it always uploads the
                // original file bytes and ignores useCorrectedImage.
                val file2 = File(model.path)
                if (!file2.exists() || !NetworkUtils.isNetworkConnected2()) {
                    model.status = -2
                    model.searchResult = FuseResultV2.fromResponse(
                        NetException(
                            ErrorCode.define(
                                ErrorCode.LOCAL_ERROR_A.code,
                                ErrorCode.LOCAL_ERROR_A.message,
                                false
                            ), ""
                        )
                    )
                    notifyItemUpdated(index, model)
                    removeRequest(index)
                    startPending(logId, false)
                    return
                }
                val imageData2 = FileUtils.readBytes(file2)
                val screenSize2 = ScreenSizeProvider.getScreenSize()
                StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_START")
                // Unlike the SDK input, this one carries logId, and it sends 0L where the SDK
                // input sends modelCount.
                val wholeCorrectRequest = Search__submit_wholecorrectsearch.Input.buildInput(
                    model.from,
                    logId,
                    0,
                    Md5Helper.md5Of(imageData2),
                    0, 0, "", 0,
                    pendingIndex,
                    GradeHelper.getCurrentGrade(),
                    multiId,
                    0L,
                    sessionId,
                    screenSize2.first,
                    screenSize2.second,
                    SearchAbUtils.buildAbJson("correct")
                )
                val application = AppContext.getApplication()
                val requestResult2 = NetRequest.submit(
                    application,
                    wholeCorrectRequest,
                    imageData2,
                    object : NetRequest.ResponseListener<Search__submit_wholecorrectsearch?>() {
                        override fun onResponse(data: Search__submit_wholecorrectsearch?) {
                            val response2 = data
                            StatisticsLogger.logEvent(
                                "PICTURE_ASK_ASYN_SUCCESS",
                                "logId", logId.toString(),
                                "searchId", response2?.sid
                            )
                            StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "0")
                            // Both tracker fields are written even for a null reply, with empty
                            // strings as the fallback.
                            StatTracker.getTracker("OCR_SEARCH_TIME")
                                .put("pid", response2?.oriPid ?: "")
                            StatTracker.getTracker("OCR_SEARCH_TIME")
                                .put("info_sid", response2?.sid ?: "")
                            if (response2 != null) {
                                val ocrAreaList = response2.ocrAreas
                                // Same supportClick filter as the SDK path; an empty ocrAreas list
                                // falls to the -10 path.
                                if (ocrAreaList.isNotEmpty()) {
                                    val filtered = ocrAreaList.filter { it.supportClick != 0 }
                                    val tids = ArrayList<String>()
                                    for (area in filtered) {
                                        tids.add(area.tid)
                                    }
                                    val oriPid = response2.oriPid
                                    val extraAreas = ArrayList(filtered)
                                    val result = FuseResultV2()
                                    result.pid = oriPid
                                    result.tids = tids
                                    result.oriPid = response2.oriPid
                                    result.sid = response2.sid
                                    val imgInfo = response2.imageInfo
                                    result.pictureUrl = imgInfo.url
                                    result.width = imgInfo.width
                                    result.height = imgInfo.height
                                    result.rotateAngle = response2.rotateAngle
                                    // locInfoAreas keeps every area, while extraAreas and tids
                                    // keep only the clickable ones.
                                    result.locInfoAreas = response2.ocrAreas
                                    result.logExt = response2.logExt
                                    // seqNoList gets one empty string per sequence number:
                                    // maxSeqNo 3 gives three empty strings.
                                    val seqNoList = ArrayList<String>(response2.maxSeqNo)
                                    for (i in 0 until response2.maxSeqNo) {
                                        seqNoList.add("")
                                    }
                                    result.seqNoList = seqNoList
                                    result.correctNum = response2.correctNum
                                    result.errorNum = response2.errorNum
                                    result.doubtNum = response2.doubtNum
                                    result.maxSeqNo = response2.maxSeqNo
                                    result.extraAreas = extraAreas
                                    result.fromLocal = false
                                    result.courseId = response2.courseId
                                    result.subjectId = response2.courseId
                                    result.oralOrMulti = response2.isOralOrMulti
                                    result.hasHandWrite = response2.hasHandWrite
                                    result.encode = response2.encode
                                    result.resultType = response2.resultType
                                    // A non-empty validatedInfo sets result state 4, which the
                                    // next step maps to status -1; otherwise the state is 0 and
                                    // the status is 2.
                                    if (!TextUtils.isEmpty(response2.validatedInfo)) {
                                        result.validatedInfo = response2.validatedInfo
                                        result.resultState = 4
                                    } else {
                                        result.resultState = 0
                                    }
                                    model.searchResult = result
                                    model.status = if (result.resultState == 4) -1 else 2
                                    // Listeners hear the update before the statistics below, while
                                    // slot removal and the next start wait until after them.
                                    dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                                    StatisticsLogger.logEvent(
                                        "OCR_RETURN_RESULT",
                                        "pid", result.pid,
                                        "qid", result.sid,
                                        "logId", logId.toString()
                                    )
                                    val logParams = arrayOf(
                                        "mSid", result.sid ?: "",
                                        "cbtype", BubbleResultUtils.toJsonString(result)
                                    )
                                    // The defaults let the event go out with empty values if
                                    // reading logExt or subjectId throws.
                                    var serveSet = ""
                                    var subId = ""
                                    try {
                                        serveSet = result.logExt
                                        subId = result.subjectId.toString()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Event params are built by ClickTracker.mergeArrays and
                                    // appendCommonParams from logParams, subID, serveSet, mSid and
                                    // querytype.
                                    StatisticsLogger.logEvent(
                                        "PS_N12_10_1",
                                        *ClickTracker.appendCommonParams(
                                            ClickTracker.mergeArrays(
                                                logParams, "subID", subId, "serveSet", serveSet
                                            ), "mSid", result.sid ?: "", "querytype",
                                            SearchCameraHelper.getQueryType(result, 0)
                                        )
                                    )
                                    dispatchRemove(this@MultiPhotoCorrectManager, index)
                                    dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                                    return
                                }
                            }
                            // Null reply or empty ocrAreas: status -10, with whatever ids the
                            // reply carried.
                            model.status = -10
                            model.searchResult = FuseResultV2.fromParams(
                                1,
                                response2?.oriPid, response2?.sid,
                                response2?.validatedInfo
                            )
                            dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                            dispatchRemove(this@MultiPhotoCorrectManager, index)
                            dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                        }
                    },
                    object : NetRequest.ErrorListener() {
                        override fun onErrorResponse(exception: NetException?) {
                            val code = exception?.errorCode
                            StatisticsLogger.logEvent(
                                "PICTURE_ASK_PICTURE_ERROR",
                                "info_tag", code.toString(),
                                "logId", logId.toString()
                            )
                            // Same status mapping as the SDK path; this path has no 822001 delay.
                            if (code == ErrorCode.LOCAL_ERROR_A || code == ErrorCode.LOCAL_ERROR_D) {
                                model.status = -3
                            } else if ((code?.code ?: 0) < 0) {
                                model.status = -3
                            } else {
                                model.status = -1
                            }
                            if (model.optimize) {
                                "FUSE_NEW_HANDLE_NO_RESULT".log("from", "2", "eCode", (code?.code ?: 0).toString())
                            }
                            if ((code?.code ?: -1) > 0) {
                                StatisticsLogger.logEvent("CORRECT_SDK_UPLOAD_RESULT", "resultType", "1")
                            }
                            model.searchResult = FuseResultV2.fromResponse(exception)
                            dispatchUpdate(this@MultiPhotoCorrectManager, index, model)
                            dispatchRemove(this@MultiPhotoCorrectManager, index)
                            dispatchNext(this@MultiPhotoCorrectManager, logId, useSdkFeature)
                        }
                    }
                )
                // Same rule as the SDK path: the Request is kept only while the model is still 1.
                if (model.status == 1) {
                    resultCache.put(index, requestResult2)
                }
            }
        } catch (th: Throwable) {
            // Throwables are logged. A model still in status 1 is marked -1, its slot is freed
            // and the next item starts.
            logger.error(th.localizedMessage)
            if (model.status == 1) {
                model.status = -1
                dispatchUpdate(this, index, model)
                dispatchRemove(this, index)
                dispatchNext(this, logId, useSdkFeature)
            }
        }
    }

    /** 调度下一个待处理任务（max_concurrent=1） */
    fun startPending(logId: Long, useSdkFeature: Boolean) {
        // Null placeholders count too, so an item still in its compression check blocks new
        // starts.
        val currentCount = resultCache.size() // 当前正在请求的数量
        val maxConcurrent = 1
        // With a limit of 1, an empty cache allows one start; any entry gives 0 and the method
        // returns.
        var remaining = maxConcurrent - currentCount
        if (remaining <= 0) return

        // 1. 当前选中的
        if (currentIndex != -1 && currentIndex < models.size) {
            // currentIndex gets first claim. Only a model in status 0 is started, and setting it
            // to 1 before startCompressCheck lets that call reserve the slot.
            val model = getModel(currentIndex)
            if (model != null && model.status == 0) {
                model.status = 1
                startCompressCheck(currentIndex, model, logId, useSdkFeature)
                remaining--
            }
        }

        // 2. 其余等待中的按顺序发起
        if (remaining > 0) {
            // Otherwise the first status-0 model in list order is started; for example, statuses
            // [2, -1, 0, 0] with nothing in flight start index 2 only.
            for (i in models.indices) {
                val model2 = models[i]
                if (model2.status == 0) {
                    model2.status = 1
                    startCompressCheck(i, model2, logId, useSdkFeature)
                    remaining--
                    if (remaining <= 0) break
                }
            }
        }
    }

    /**
     * Retries one model through the SDK path regardless of how it was first sent. It calls
     * requestCorrect directly, so neither the compression check nor startPending's limit applies,
     * and no placeholder is stored before the upload. A model already at 2 is retried only when
     * resetStatus is true. An index out of range does nothing, but useCorrectedImage is still
     * updated first.
     */
    fun retryModel(index: Int, logId: Long, isCorrected: Boolean, resetStatus: Boolean) {
        useCorrectedImage = isCorrected
        val model = getModel(index) ?: return
        if (model.status != 2 || resetStatus) {
            model.status = 1
            requestCorrect(index, model, logId, true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Shared manager created on first read with a random UUID string as multiId;
         * LazyThreadSafetyMode.NONE does no locking around that creation.
         */
        @JvmStatic
        val instance: MultiPhotoCorrectManager get() = lazyInstance.value

        /**
         * The three dispatch helpers forward to notifyItemUpdated, removeRequest and startPending;
         * the callbacks call them in that order.
         */
        @JvmStatic
        fun dispatchUpdate(manager: MultiPhotoCorrectManager, index: Int, model: FuseMultiV2Model) {
            manager.notifyItemUpdated(index, model)
        }

        @JvmStatic
        fun dispatchRemove(manager: MultiPhotoCorrectManager, index: Int) {
            manager.removeRequest(index)
        }

        @JvmStatic
        fun dispatchNext(manager: MultiPhotoCorrectManager, logId: Long, useSdkFeature: Boolean) {
            manager.startPending(logId, useSdkFeature)
        }

        @JvmField
        var pendingModels: List<FuseMultiV2Model>? = null

        private val lazyInstance: Lazy<MultiPhotoCorrectManager> =
            lazy(LazyThreadSafetyMode.NONE) { MultiPhotoCorrectManager(UUID.randomUUID().toString()) }
    }
}
