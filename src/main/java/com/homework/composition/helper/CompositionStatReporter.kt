/*
 * Reports statistics events that carry gradeid, mSid, pid, queryType and newSearchZW. The values
 * come from the router service's user info, the held result and the current search text. Set
 * result before reporting, since a null result sends empty strings for its fields.
 */
package com.homework.composition.helper

import android.content.Context
import android.widget.ImageView
import android.support.v4.media.RouterAndAppendHelper
import com.homework.composition.model.CompositionResult
import com.homework.composition.router.CompositionServiceRouter
import app.search.SearchTextProvider
import app.stat2.StatisticsLogger

/**
 * 统计上报器
 * 负责统计事件的上报
 * 
 * @param context 上下文
 */
class CompositionStatReporter(
    val context: Context
) {
    var imageView: ImageView? = null
    var result: CompositionResult? = null
    
    /**
     * 通用事件上报
     */
    fun reportEvent(eventCode: String) {
        val gradeId = (RouterAndAppendHelper.b(CompositionServiceRouter::class.java) as CompositionServiceRouter).userInfo.gradeId.toString()
        val sid = result?.sid ?: ""
        val pid = result?.pid ?: ""
        val queryType = result?.queryType?.toString() ?: ""
        val searchText = SearchTextProvider.getSearchText()

        // Unlike the click handler's reporter, this takes no extra key, value pairs, so each event
        // carries only these five fields.
        StatisticsLogger.logEvent(
            eventCode,
            100,
            "gradeid", gradeId,
            "mSid", sid,
            "pid", pid,
            "queryType", queryType,
            "newSearchZW", searchText
        )
    }
}
