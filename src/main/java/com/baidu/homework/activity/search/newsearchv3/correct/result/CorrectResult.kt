/*
 * Holds fuse search data shared across screens in one process-wide object, kept until reset puts
 * every field back to its starting value.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.result

import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.utils.INoProguard

/**
 * fuse结果保存单例，存一些地方都会用到的数据，供复用
 */
object CorrectResult {
    var reasonCache: LinkedHashMap<Int, ReasonModel>? = null

    var answerCache: LinkedHashMap<Int, ReasonModel>? = null

    var primaryModel: SearchRecord? = null

    var secondaryModel: SearchRecord? = null

    var resultEnabled = false

    var netResponse: NetException? = null

    /**
     * 重置
     */
    fun reset() {
        // Each cache is cleared before being dropped, so any other holder of the same map also
        // sees it empty.
        reasonCache?.clear()
        reasonCache = null
        answerCache?.clear()
        answerCache = null
        primaryModel = null
        secondaryModel = null
        resultEnabled = false
        netResponse = null
    }

    data class ReasonModel(
        val seqno: Int = 0,
        val data: String? = null
    ) : INoProguard

}
