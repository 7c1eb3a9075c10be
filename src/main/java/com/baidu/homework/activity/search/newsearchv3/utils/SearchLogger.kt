/*
 * Turns search and photo-upload situations into analytics calls. The query, qnid and session
 * methods send GS3_* events to StatisticsLogger, the picture-request method sends
 * PICTURE_ASK_PICTURE_REQUEST there, and the upload methods send debug events through
 * SearchLogUtils.logDebug. Each call passes the event name followed by alternating key and value
 * strings. The methods keep no state between calls, so they can be called in any order. Task lists
 * are serialized with GsonUtils.toJson, and a null or empty list becomes an empty string.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.common.net.NetException
import com.dradenor.gson.GsonUtils
import app.stat2.StatisticsLogger
import com.meituan.robust.ChangeQuickRedirect

/**
 * 搜索相关的埋点日志工具类
 */
object SearchLogger {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Sends GS3_025 with one of two extra fields. A non-null questionTagCount goes out as color
     * and aiClickNum is dropped; a null one sends aiClickNum as AIProblemSolving instead. tab_type
     * is pic in AI mode and question otherwise, and AIrefactoring is always 1 here.
     */
    @JvmStatic
    fun logSearchQuery(
        mSid: String?,
        pid: String?,
        qNum: String?,
        tasks: List<String>?,
        qnidsSize: Int,
        questionTagCount: Int?,
        aiClickNum: Int,
        isAiMode: Boolean
    ) {
        if (questionTagCount != null) {
            StatisticsLogger.logEvent(
                "GS3_025",
                "querytype", mSid ?: "",
                "mSid", pid ?: "",
                "pid", qNum ?: "",
                "qnid", qnidsSize.toString(),
                "tids", tasks?.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }.orEmpty(),
                "color", questionTagCount.toString(),
                "tab_type", if (isAiMode) "pic" else "question",
                "AIrefactoring", "1"
            )
        } else {
            StatisticsLogger.logEvent(
                "GS3_025",
                "querytype", mSid ?: "",
                "mSid", pid ?: "",
                "pid", qNum ?: "",
                "qnid", qnidsSize.toString(),
                "tids", tasks?.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }.orEmpty(),
                "AIProblemSolving", aiClickNum.toString(),
                "tab_type", if (isAiMode) "pic" else "question",
                "AIrefactoring", "1"
            )
        }
    }

    /**
     * Sends GS3_024. Its qnids value is the JSON of getQnidsList, so qnidsSize 3 yields the list
     * 1, 2, 3, and a size of 0 or less yields an empty list. AIrefactoring is 1 only when isAiMode
     * is true.
     */
    @JvmStatic
    fun logSearchQnids(
        mSid: String?,
        pid: String?,
        qNum: String?,
        tasks: List<String>?,
        qnidsSize: Int,
        aiClickNum: Int,
        isAiMode: Boolean
    ) {
        StatisticsLogger.logEvent(
            "GS3_024",
            "querytype", mSid ?: "",
            "mSid", pid ?: "",
            "pid", qNum ?: "",
            "tids", tasks?.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }.orEmpty(),
            "qnids", GsonUtils.toJson(getQnidsList(qnidsSize)),
            "AIProblemSolving", aiClickNum.toString(),
            "AIrefactoring", if (isAiMode) "1" else "0"
        )
    }

    /**
     * Sends the same event as logSearchSession with isAiMode false, so AIrefactoring is always 0.
     */
    @JvmStatic
    fun logSearchWithSession(
        mSid: String?,
        pid: String?,
        qNum: String?,
        tasks: List<String>?,
        sessionId: String?
    ) {
        logSearchSession(mSid, pid, qNum, tasks, sessionId, false)
    }

    @JvmStatic
    fun logSearchSession(
        mSid: String?,
        pid: String?,
        qNum: String?,
        tasks: List<String>?,
        sessionId: String?,
        isAiMode: Boolean
    ) {
        StatisticsLogger.logEvent(
            "GS3_028",
            "querytype", mSid ?: "",
            "mSid", pid ?: "",
            "pid", qNum ?: "",
            "tids", tasks?.takeIf { it.isNotEmpty() }?.let { GsonUtils.toJson(it) }.orEmpty(),
            "sessionID", sessionId ?: "",
            "AIrefactoring", if (isAiMode) "1" else "0"
        )
    }

    /**
     * cameraType is added only when non-null. source and sessionId are passed through even when
     * null, unlike the ?: "" defaults elsewhere, and the pairs from SearchTabArgsBuilder.build are
     * spread onto the end.
     */
    @JvmStatic
    fun logPictureAskRequest(
        source: String?,
        mSid: String?,
        pid: String?,
        cameraType: String?,
        sessionId: String?
    ) {
        if (cameraType != null) {
            StatisticsLogger.logEvent(
                "PICTURE_ASK_PICTURE_REQUEST",
                "cameraType", cameraType,
                "useFrom", source,
                "sessionID", sessionId,
                *SearchTabArgsBuilder.build(mSid, pid)
            )
        } else {
            StatisticsLogger.logEvent(
                "PICTURE_ASK_PICTURE_REQUEST",
                "useFrom", source,
                "sessionID", sessionId,
                *SearchTabArgsBuilder.build(mSid, pid)
            )
        }
    }

    /**
     * @param errorCode 0 成功，1 失败
     */
    @JvmStatic
    @JvmOverloads
    fun logPhotoUploadResult(errorCode: Int, requestType: Int, error: NetException? = null) {
        // Only errorCode 0 or 1 fills params; any other value leaves it empty, and the check below
        // returns without logging. For 1 with a null error, errorcode and errormsg are sent as
        // empty strings.
        val params = mutableListOf<String>()
        when (errorCode) {
            0 -> {
                params.add("resultType")
                params.add("0")
            }
            1 -> {
                params.add("resultType")
                params.add("1")
                params.add("errorcode")
                params.add(error?.errorCode?.code?.toString() ?: "")
                params.add("errormsg")
                params.add(error?.errorCode?.message ?: "")
            }
        }
        if (params.isEmpty()) return
        // requestType 1 or 2 reports PHOTO_UPLOAD_RESULT and 5 reports CORRECT_SDK_UPLOAD_RESULT;
        // any other type is dropped. So logPhotoUploadResult(1, 5) sends resultType 1 with empty
        // error fields under the second name.
        when (requestType) {
            1, 2 ->
                SearchLogUtils.logDebug("PHOTO_UPLOAD_RESULT", *params.toTypedArray())
            5 ->
                SearchLogUtils.logDebug("CORRECT_SDK_UPLOAD_RESULT", *params.toTypedArray())
        }
    }

    /** 以成功结果（errorCode 0）按 requestType 上报上传结果 */
    @JvmStatic
    fun reportUploadSuccess(requestType: Int) {
        logPhotoUploadResult(0, requestType)
    }

    @JvmStatic
    fun logPhotoStartUpload(requestType: Int) {
        // Uses the same requestType split as logPhotoUploadResult. Only the 1 and 2 case attaches
        // a logId, read from NewV2DraroLioActivity.requestLogId at call time.
        when (requestType) {
            1, 2 ->
                SearchLogUtils.logDebug(
                    "PHOTO_START_UPLOAD",
                    "logId", NewV2DraroLioActivity.requestLogId.toString()
                )
            5 ->
                SearchLogUtils.logDebug("CORRECT_SDK_UPLOAD_START")
        }
    }

    /** 生成 1..qnidsSize 的序号列表 */
    private fun getQnidsList(qnidsSize: Int): List<Int> {
        return (1..qnidsSize).toList()
    }
}
