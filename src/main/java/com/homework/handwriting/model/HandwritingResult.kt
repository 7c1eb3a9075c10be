/*
 * Holds a result made of a status, image size and URL, bubbles, ids, page info, answer counts and
 * statistics, all Serializable. An instance is built in one of two ways: empty through the no-arg
 * constructor and then filled by setters, or as an error result from a NetException through
 * create. Every setter with a custom body first offers the call to PatchProxy. It assigns the
 * field only when the proxy does not report the call as supported.
 */
package com.homework.handwriting.model

import com.baidu.homework.common.net.ErrorCode
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.Toolcenter_wordcorrect_search
import com.baidu.homework.common.utils.INoProguard
import com.homework.handwriting.bubble.CorrectBubble
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.Serializable

class HandwritingResult : Serializable, INoProguard {

    var emptyStatus: Int = 0
    /**
     * The NetException constructor sets this to STATUS_ERROR; the companion's STATUS_* constants
     * name the other values.
     */
    var status: Int = 0
    var width: Int = 0
    var height: Int = 0
    var queryType: Int = 0
    var videoTag: Int = 0

    var bubbles: List<CorrectBubble> = ArrayList()
        @JvmName("setBubbles")
        set(value) {
            // PatchProxy.proxy receives the new value, this instance, the shared redirect and a
            // number specific to this setter. If isSupported comes back true, a patch ran instead
            // and the assignment below is skipped.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31043, arrayOf(List::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var imgUrl: String = ""
        @JvmName("setImgUrl")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31044, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var sid: String = ""
        @JvmName("setSid")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31045, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var pid: String = ""
        @JvmName("setPid")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31046, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var tids: List<String> = ArrayList()
        @JvmName("setTids")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31047, arrayOf(List::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var logExt: String = ""
        @JvmName("setLogExt")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31048, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var tips: String = ""
        @JvmName("setTips")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31049, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var pageInfoList: List<PageInfoModel> = ArrayList()
        @JvmName("setPageInfoList")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31050, arrayOf(List::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var autoAnswerIndex: List<Int> = ArrayList()
        @JvmName("setAutoAnswerIndex")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31051, arrayOf(List::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var subjectId: Int = 0
    var subjectName: String = ""
        @JvmName("setSubjectName")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31052, arrayOf(String::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var statisticsInfo: Toolcenter_wordcorrect_search.StatisticsInfo = Toolcenter_wordcorrect_search.StatisticsInfo()
        @JvmName("setStatisticsInfo")
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 31053, arrayOf(Toolcenter_wordcorrect_search.StatisticsInfo::class.java),
                    Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var correctNum: Int = 0
    var errorNum: Int = 0
    var rotateAngle: Int = 0
    var answerCnt: Int = 0

    /**
     * Stays 0 unless the NetException constructor sets it, either to ERROR_REASON_NO_NETWORK or to
     * the exception's own numeric code.
     */
    var errorCode: Int = 0

    /**
     * Leaves every field at its default, so status starts as 0, which equals STATUS_SUCCESS.
     */
    constructor()

    /**
     * Builds an error result. Status always becomes STATUS_ERROR, and with a null exception
     * errorCode stays 0.
     */
    constructor(e: NetException?) {
        status = STATUS_ERROR
        if (e != null) {
            // A network failure is reduced to ERROR_REASON_NO_NETWORK (1) instead of the
            // ErrorCode's own code, so a caller can test for missing network with one constant.
            if (e.errorCode == ErrorCode.NETWORK_ERROR) {
                errorCode = ERROR_REASON_NO_NETWORK
            } else {
                // Any other ErrorCode is stored by its numeric code, unchanged.
                errorCode = e.errorCode.code
            }
        }
    }

    companion object {

        const val STATUS_SUCCESS = 0
        const val STATUS_EMPTY = 1
        const val STATUS_ERROR = 2
        const val STATUS_EXPAND = 3
        const val STATUS_EMPTY_CODE = 1001

        //没有网络
        const val ERROR_REASON_NO_NETWORK = 1

        //防作弊校验
        const val STATUS_ANTI_CHEATING = 4

        /**
         * Passed to every PatchProxy.proxy call in this class, setters and create alike.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Factory for error results. It offers the call to PatchProxy first and otherwise
         * delegates to the NetException constructor.
         */
        public fun create(e: NetException?): HandwritingResult {
            var patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 31055, arrayOf(NetException::class.java), HandwritingResult::class.java)
            // A patched implementation's result is returned as it is, cast to HandwritingResult.
            if (patchProxyResult.isSupported) return patchProxyResult.result as HandwritingResult
            return HandwritingResult(e)
        }
    }
}
