/*
 * Fetches a filter value with a blocking network call, cache turned off, and hands it to
 * ZhiboShowConfig.applyFilter. invoke lets a coroutine launcher run this as a suspend block, on
 * whatever dispatcher that launcher uses.
 */
package com.baidu.homework.activity.index.vip

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Filter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block InitActivityLaunchTask launches (continuation null: a fresh start); it runs [run]. */
class FilterFetchCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        try {
            val request = NetRequest.fetchSync(
                Filter.Input.buildInput("1", "99", "作业帮、家长版、口算直播课入口控制").setNeedCache(false),
                Filter::class.java,
                false
            )
            // A null response or any caught exception leaves filterValue and initialized as they
            // were.
            if (request != null) {
                ZhiboShowConfig.applyFilter(ZhiboShowConfig.instance, request.filter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
