/*
 * Asks the attribution service, with the secure user agent and "knowledge", whether this user
 * should be redirected, and if the reply has type 1 opens its URL in ZybWebActivity. The task
 * always reports executed(false), after a jump, after no jump and on a network error. jumpUrl and
 * isEnable share two preferences: the time of the last handling and a per-day count. isEnable
 * stops the task once the count passes 2 on the same day. The count goes up even when the URL is
 * empty.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.Context

import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.UrlHelper
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Gtactivity_attribution_ipua
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.utils.PreferenceUtil
import com.baidu.homework.common.utils.TimeUtil2
import com.baidu.homework.common.utils.UserAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * ipua 归因跳转弹框任务
 */
class IpuaDialogTask : ZybDialogTask(10003) {

    // 跳转
    private fun jumpUrl(context: Context, linkUrl: String?) {
        if (PatchProxy.proxy(
                arrayOf(context, linkUrl),
                this,
                changeQuickRedirect,
                false,
                4057,
                arrayOf(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null or empty URL skips the jump, but the counting below still runs, so it uses up one
        // of the day's allowances.
        if (linkUrl != null && linkUrl.isNotEmpty()) {
            StatisticsLogger.logEvent("DTAUTO_001")
            // The manager flag is raised before startActivity, so it is already set by the time
            // this screen is left.
            ZybDialogTaskManager.skipNextStop = true
            context.startActivity(
                ZybWebActivity.createIntent(
                    context, UrlHelper.formatUrl(
                        linkUrl
                    )
                )
            )
        }
        // 累加跳转次数，并记录本次弹出时间
        if (TimeUtil2.isToday(
                PreferenceUtil.getLong(
                    IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP
                )
            )
        ) {
            // On the same day the count goes up by one; otherwise it restarts at 1. Example: the
            // last time was yesterday, so the count becomes 1; two more calls today make it 3.
            PreferenceUtil.setLong(
                IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT,
                PreferenceUtil.getLong(
                    IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT
                ) + 1
            )
        } else {
            PreferenceUtil.setLong(
                IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT,
                1
            )
        }
        // The timestamp is written after the count, because the isToday check above must see the
        // previous time and not the current one.
        PreferenceUtil.setLong(
            IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP,
            System.currentTimeMillis()
        )
    }


    override fun execute(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity), this, changeQuickRedirect, false, 4056,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        NetRequestHelper.request(
            activity,
            Gtactivity_attribution_ipua.Input.buildInput(UserAgent.getSecureUA(), "knowledge"),
            object : NetRequestHelper.ResponseListener<Gtactivity_attribution_ipua>() {
                // Unlike the error path, this listener takes a non-null parameter.
                override fun onResponse(ipua: Gtactivity_attribution_ipua) {
                    if (PatchProxy.proxy(
                            arrayOf(ipua), this, changeQuickRedirect, false, 4059,
                            arrayOf(Gtactivity_attribution_ipua::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Only type 1 triggers the jump and the counting; any other type just reports
                    // back.
                    if (ipua.type == 1L) {
                        jumpUrl(activity, ipua.url)
                    }
                    // Reports false even when a page was opened, so the manager treats this task
                    // as not having shown a dialog.
                    mExecuteListener?.executed(
                        this@IpuaDialogTask, false
                    )
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    if (PatchProxy.proxy(
                            arrayOf(error), this, changeQuickRedirect, false, 4061,
                            arrayOf(NetError::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // A failed request does not touch the counters, so it uses up none of the
                    // day's allowances.
                    mExecuteListener?.executed(
                        this@IpuaDialogTask, false
                    )
                }
            })
    }

    override fun isEnable(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            4055,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // 判断下一次弹出时间
        val time: Long = PreferenceUtil.getLong(
            IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP
        )
        // Trace: with no time stored yet, or a time from an earlier day, the task is enabled.
        // Today with counts 0, 1 and 2 it is enabled, and at 3 it is not. So at most three handled
        // responses per day.
        return if (TimeUtil2.isToday(time)) {
            val count: Long = PreferenceUtil.getLong(
                IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT
            )
            count <= 2 // 跳转小于三次
        } else {
            true
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
