/*
 * Decides whether an attribution page may be opened on the home screen, asks the server for
 * attribution data and, when the reply calls for it, opens a web page and counts the show.
 * canDismiss gates the task on a per-day counter kept in PreferenceUtils2 under a timestamp key
 * and a count key, and openUrlAndRecord is the only writer of both. onPrepare sends the request,
 * and every outcome, success or error, ends in listener.onTaskFinished with false. Each method
 * first offers its call to PatchProxy.proxy and returns early if that reports the call as
 * supported.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.Context
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ServerConfig
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Gtactivity_attribution_ipua
import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.DateUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.UserAgentHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AttributionDialogTask : PriorityDialogTask(10003) {

    /**
     * 是否满足弹窗条件：当日展示次数不超过2次
     */
    override fun canDismiss(): Boolean {
        // When PatchProxy handles the call, its boxed result is returned in place of the check
        // below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3994,
                arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //当日已展示超过2次则不弹
        val todayShowTimestamp = PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP)
        // The count only matters when the last recorded show was today; an older timestamp means a
        // new day, so the task passes. Example: a count of 2 today gives true, and a count of 3
        // gives false.
        return if (DateUtils.isToday(todayShowTimestamp)) {
            val todayShowCount = PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT)
            todayShowCount <= 2
        } else { true }
    }

    override fun onPrepare(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 3995,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        //请求数据，根据类型执行不同操作，通知到调度器
        val input = Gtactivity_attribution_ipua.Input.buildInput(UserAgentHelper.instance.encodedUserAgent, "knowledge")
        NetRequest.request(activity, input,
                object : NetRequest.ResponseListener<Gtactivity_attribution_ipua>() {
                    override fun onResponse(response: Gtactivity_attribution_ipua) {
                        onAttributionLoaded(activity, response)
                    }
                },
                object : NetRequest.ErrorListener() {
                    // A failed request still closes the task with false, so the scheduler is not
                    // left waiting on it.
                    override fun onErrorResponse(e: NetException) { listener?.onTaskFinished(this@AttributionDialogTask, false) }
                }
        )
    }

    private fun onAttributionLoaded(activity: Activity, response: Gtactivity_attribution_ipua) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false,
                        3998, arrayOf<Class<*>>(Gtactivity_attribution_ipua::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only type 1 opens a page; any other type falls straight through to the report below.
        if (response.type == 1L) {
            openUrlFromTask(this@AttributionDialogTask, activity, response.url)
        }
        //告知调度器这个任务可以被消费，或者这个任务没有消费不能被消费,或者这次请求没有内容
        listener?.onTaskFinished(this, false)
    }

    /**
     * 打开URL，并更新跟踪时间戳
     */
    private fun openUrlAndRecord(context: Context, url: String?) {
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 3996,
                        arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null or empty url skips the event log and the launch, but the count below is still
        // updated.
        if (!url.isNullOrEmpty()) {
            StatsManager.logNoParamEvent("DTAUTO_001")
            ZybDialogTaskManager.skipNextStop = true
            context.startActivity(ZybWebActivity.createIntent(context, ServerConfig.resolveUrl(url)))
        }
        //次数更新
        val todayShowTimestamp = PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP)
        // If the last show was today, the count goes up by one, so 2 becomes 3 and canDismiss then
        // returns false; on a different day the count restarts at 1.
        if (DateUtils.isToday(todayShowTimestamp)) {
            val todayShowCount = PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT)
            PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT, todayShowCount + 1L)
        } else {
            PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT, 1L)
        }
        //最新时间戳记录
        PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP, System.currentTimeMillis())
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class, including the static one below.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 打开URL，并更新跟踪时间戳  */
        @JvmStatic
        fun openUrlFromTask(task: AttributionDialogTask, context: Context, url: String?) {
            if (PatchProxy.proxy(
                            arrayOf(task, context, url),
                            null,
                            changeQuickRedirect,
                            true,
                            3997,
                            arrayOf<Class<*>>(AttributionDialogTask::class.java, Context::class.java, String::class.java),
                            Void.TYPE
                    ).isSupported) {
                return
            }
            // Static entry used by onAttributionLoaded. After its own PatchProxy check, which
            // passes null as the target because there is no receiver, it forwards to the private
            // instance method.
            task.openUrlAndRecord(context, url)
        }
    }
}
