/*
 * Routes web page calls registered under "zyb" to native code, one action method per call name,
 * each given the PluginCall, a typed Param model and a ResultCallback. Book page calls go to
 * BookPositionListTask and BookProgressManager, and search page calls act on the host only when it
 * is an AbstractSearchV2Activity. Search parameter and history picture calls go to a new action
 * object each time, while question switching reuses one lazily built ZybPluginQuestionAction per
 * plugin instance. The companion methods wrap book page values in Result models and pass them to a
 * callback.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.utils.PerfStatistics
import com.baidu.homework.activity.midario.utils.BookPositionListTask
import com.baidu.homework.activity.midario.utils.BookProgressManager
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.DebugLogger
import com.syronix.action.model.HYZyb_cameraSearchTimeLoadDateModel
import com.syronix.action.model.HYZyb_getBookPageNosByBookIdsModel
import com.syronix.action.model.HYZyb_getHistoryPicModel
import com.syronix.action.model.HYZyb_getSearchParamsModel
import com.syronix.action.model.HYZyb_saveBookPageNoByBookIdModel
import com.syronix.action.model.HYZyb_searchResultRetakePhotoModel
import com.syronix.action.model.HYZyb_switchingQuestionResultsModel
import com.syronix.action.model.HYZyb_updateDiwenciModel
import com.syronix.action.model.HYZyb_updateSendStatusModel
import com.syronix.action.model.HYZyb_updateSugListModel
import com.syronix.hybrid.plugin.Plugin
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.annotation.NativePlugin
import com.dradenor.annotation.PluginAction

import app.stat2.StatisticsLogger
import app.perf.PerfMonitor
import com.baidu.homework.common.task.TaskExecutor

import org.json.JSONException

@NativePlugin(name = "zyb")
class ZybPlugin : Plugin() {

    /**
     * Created on first use through createQuestionHandleAction and reused by every later
     * switchingQuestionResults call; Kotlin's default lazy is synchronized, so concurrent first
     * calls still share one instance.
     */
    private val questionHandleActionDelegate by lazy { createQuestionHandleAction() }

    private val questionHandleAction: ZybPluginQuestionAction
        get() {
            return questionHandleActionDelegate
        }

    @PluginAction(name = "getBookPageNosByBookIds")
    fun getBookPageNosByBookIds(call: PluginCall, params: HYZyb_getBookPageNosByBookIdsModel.Param, callback: ResultCallback<HYZyb_getBookPageNosByBookIdsModel.Result>) {
        // The lookup runs on TaskExecutor, so this method returns at once and the page gets its
        // answer only through the PluginListCallback wrapper.
        TaskExecutor.execute(BookPositionListTask(params.bookIds, PluginListCallback(callback)))
    }

    @PluginAction(name = "saveBookPageNoByBookId")
    fun saveBookPageNoByBookId(call: PluginCall, params: HYZyb_saveBookPageNoByBookIdModel.Param, callback: ResultCallback<HYZyb_saveBookPageNoByBookIdModel.Result>) {
        // The page number is converted with toInt before it is saved.
        BookProgressManager.saveProgress(params.bookId, params.pageNo.toInt(), PluginIntCallback(callback))
    }

    @PluginAction(name = "updateSugList")
    @Throws(JSONException::class)
    fun updateSugList(call: PluginCall, params: HYZyb_updateSugListModel.Param, callback: ResultCallback<HYZyb_updateSugListModel.Result>) {
        val activity = call.activity
        // Any other host, including a null activity, falls through with no effect.
        if (activity is AbstractSearchV2Activity<*>) {
            activity.onSearchDataLoaded(params.logInfo, params.diwenci, params.sugList)
        }
    }

    @PluginAction(name = "updateDiwenci")
    fun updateDiWenCi(call: PluginCall, params: HYZyb_updateDiwenciModel.Param, callback: ResultCallback<HYZyb_updateDiwenciModel.Result>) {
        val activity = call.activity
        // A null bottom input view is skipped silently.
        val action = if (activity is AbstractSearchV2Activity<*>) activity else null
        if (action != null) {
            val view = action.getBottomInputView()
            view?.updateDiWenCi(params.diwenci)
        }
    }

    @PluginAction(name = "searchResultRetakePhoto")
    fun reOpenCamera(call: PluginCall, params: HYZyb_searchResultRetakePhotoModel.Param, callback: ResultCallback<HYZyb_searchResultRetakePhotoModel.Result>) {
        val action = call.activity
        var activity: AbstractSearchV2Activity<*>? = null
        if (action is AbstractSearchV2Activity<*>) {
            activity = action
        }
        // For hosts that are not an AbstractSearchV2Activity, activity stays null and nothing is
        // finished.
        activity?.finishWithCamera()
    }

    @PluginAction(name = "updateSendStatus")
    fun updateSendStatus(call: PluginCall, params: HYZyb_updateSendStatusModel.Param, callback: ResultCallback<HYZyb_updateSendStatusModel.Result>) {
        val action = call.activity
        if (action is AbstractSearchV2Activity<*>) {
            // params.enable is passed straight on, and other hosts are ignored.
            action.onTitleChanged(params.enable)
        }
    }

    @PluginAction(name = "getSearchParams")
    fun getSearchParams(
            call: PluginCall,
            params: HYZyb_getSearchParamsModel.Param?,
            callback: ResultCallback<HYZyb_getSearchParamsModel.Result>?
    ) {
        // A fresh action object per call keeps no state between calls; params and callback may be
        // null and are passed on unchanged.
        ZybPluginAIGetSearchParamsAction().onPluginAction(call, params, callback)
    }

    @PluginAction(name = "getHistoryPic")
    fun getHistoryPic(
            call: PluginCall,
            params: HYZyb_getHistoryPicModel.Param?,
            callback: ResultCallback<HYZyb_getHistoryPicModel.Result>?
    ) {
        ZybPluginAIGetHistoryPicAction().onPluginAction(call, params, callback)
    }

    @PluginAction(name = "switchingQuestionResults")
    fun switchingQuestionResults(call: PluginCall, params: HYZyb_switchingQuestionResultsModel.Param, callback: ResultCallback<HYZyb_switchingQuestionResultsModel.Result>) {
        questionHandleAction.switchingQuestionResults(call, params, callback)
    }

    @PluginAction(name = "cameraSearchTimeLoadDate")
    fun cameraSearchTimeLoadDate(call: PluginCall, params: HYZyb_cameraSearchTimeLoadDateModel.Param, callback: ResultCallback<HYZyb_cameraSearchTimeLoadDateModel.Result>) {
        // This is a safe cast: a host of any other type is treated as absent.
        val activity = call.activity as? AbstractSearchV2Activity<*>
        if (activity != null) {
            // A missing sid is logged as an empty string.
            val sid = params.sid ?: ""
            val adapter = activity.pagerAdapter
            // Timing is recorded only while stateCode is 0 (no other result picked) and an adapter exists.
            if (adapter != null && activity.stateCode == 0) {
                val searchType = activity.getSearchType()
                // report the time until the result data was injected, only once per adapter
                if (!adapter.reportedFlag) {
                    // The flag is set before the timestamp is read, so a second call on the same
                    // adapter skips this report even when the first one logged nothing.
                    adapter.reportedFlag = true
                    val now = System.currentTimeMillis()
                    val startTimes = PerfStatistics.perfTimestamps
                    // A missing start time reads as 0, which the check below treats as no
                    // measurement.
                    val start = startTimes[PerfStatistics.buildPerfKey(searchType, "perf_inject_data")] ?: 0L
                    // Resetting the slot consumes the start time, so a later adapter of the same
                    // search type cannot report the same interval.
                    startTimes[PerfStatistics.buildPerfKey(searchType, "perf_inject_data")] = 0L
                    // Absent starts and starts later than now are dropped; for start 1000 and now
                    // 1350 the cost is 350 ms.
                    if (start > 0L && start <= now) {
                        // Only types 1 and 2 get a label, so type 5 gets the t3/t4 trace below but
                        // no inject-data event.
                        val type = when (searchType) {
                            1 -> "whole"
                            2 -> "single"
                            else -> ""
                        }
                        if (type.isNotEmpty()) {
                            val cost = now - start
                            StatisticsLogger.logEvent("perf_inject_data", 5, "st", cost.toString(), "type", type, "mSid", sid)
                            DebugLogger.log("CameraTimeStatistic", "perf_inject_data:$cost")
                        }
                    }
                }
                // end stage t3 and start stage t4 of the trace for this search type
                if (searchType == 2) {
                    PerfMonitor.getRegistry().find("perf_t_ps_single")?.end("t3")
                    PerfMonitor.getRegistry().find("perf_t_ps_single")?.start("t4")
                } else if (searchType == 1) {
                    PerfMonitor.getRegistry().find("perf_t_ps_whole")?.end("t3")
                    PerfMonitor.getRegistry().find("perf_t_ps_whole")?.start("t4")
                } else if (searchType == 5) {
                    PerfMonitor.getRegistry().find("perf_t_ps_correct")?.end("t3")
                    PerfMonitor.getRegistry().find("perf_t_ps_correct")?.start("t4")
                }
                // Written whenever the adapter and stateCode checks pass, even for search types
                // with no trace entry.
                DebugLogger.log("CameraTimeStatistic_LinkPerformance", "EndT3_StartT4")
            }
        }
    }

    private fun createQuestionHandleAction(): ZybPluginQuestionAction {
        return ZybPluginQuestionAction()
    }

    companion object {
        @JvmStatic
        fun deliverBookPageNos(p: ResultCallback<HYZyb_getBookPageNosByBookIdsModel.Result>, last: List<Int>) {
            val r = HYZyb_getBookPageNosByBookIdsModel.Result()
            r.pageNos = last.map { it.toString() }.toMutableList()
            p.callback(r)
        }

        /**
         * The Int page number is widened to Long for the result field before p.callback is called.
         */
        @JvmStatic
        fun deliverSaveBookPageNo(p: ResultCallback<HYZyb_saveBookPageNoByBookIdModel.Result>, pageNo: Int) {
            val r = HYZyb_saveBookPageNoByBookIdModel.Result()
            r.result = pageNo.toLong()
            p.callback(r)
        }
    }
}
