/*
 * Serializable data bag for a page result: status and error code, image size and rotation, counts,
 * ids, titles and share addresses. The no-arg constructor leaves status at 0, which is
 * STATUS_SUCCESS. The NetException constructor, also reached through create, marks the result as
 * STATUS_ERROR and maps the error into errorCode.
 */
package com.homework.composition.model

import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.INoProguard

import share.AIResult

import java.io.Serializable

class CompositionResult() : Serializable, INoProguard {
    var emptyStatus: Int = 0
    var videoTag: Int = 0
    var width: Int = 0
    var aiResult: AIResult? = null
    var status: Int = 0//页面状态 成功 失败 扩题
    var errorCode: Int = 0//错误信息码
    var correctNum: Int = 0
    var errorNum: Int = 0
    var answerCnt: Int = 0
    var rotateAngle: Int = 0
    var subjectId: Int = 0
    var height: Int = 0
    var queryType: Int = 0
    var isHitAI: Boolean = false
    var imgUrl: String = ""//图片url
    var sid: String = ""//搜题id
    var pid: String = ""//简答题id与ID
    var tids: List<String> = mutableListOf()//题id列表
    var logExt: String = ""//搜图条件下回传这个字段
    var pageInfoList: List<String> = mutableListOf()//公文库
    var articleIds: List<String> = mutableListOf()//相关文章id
    var articleTitles: List<String> = mutableListOf()//相关文章标题
    var subjectName: String = ""//学科科目
    var aiWriteUrlA: String = ""//外显双题A的ai作文回流分享地址
    var aiWriteUrlB: String = ""//外显双题B的ai作文回流分享地址
    companion object {
        /**
         * Values 0 to 4 for the status field; within this class only STATUS_ERROR is ever
         * assigned.
         */
        const val STATUS_SUCCESS = 0
        const val STATUS_EMPTY = 1
        const val STATUS_ERROR = 2
        const val STATUS_EXPAND = 3
        const val STATUS_ANTI_CHEATING = 4
        const val STATUS_EMPTY_CODE = 1001
        const val ERROR_REASON_NO_NETWORK = 1

        /**
         * Same as calling the secondary constructor; a null error still yields STATUS_ERROR, with
         * errorCode left at 0.
         */
        fun create(error: NetException?): CompositionResult {
            return CompositionResult(error)
        }
    }

    /**
     * Status is set before the null check, so the error state holds even when no exception is
     * given.
     */
    constructor(error: NetException?) : this() {
        status = STATUS_ERROR
        error?.let {
            // LOCAL_ERROR_A is reported as ERROR_REASON_NO_NETWORK, value 1, rather than as its
            // own numeric code.
            if (error.errorCode == ErrorCode.LOCAL_ERROR_A) {
                errorCode = ERROR_REASON_NO_NETWORK
            } else {
                // Any other error copies the numeric code from its ErrorCode.
                errorCode = error.errorCode.code
            }
        }
    }
}
