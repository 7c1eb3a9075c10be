/*
 * Handles the attribution response for AnswerTimestampDialog. Only a response whose type is 1
 * counts as a show. It may open the returned URL in a web page, and it always updates the daily
 * count and stamp that AnswerTimestampDialog.canShow reads. Whatever the type, the task is then
 * finished with false.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Gtactivity_attribution_ipua
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.PreferenceUtils2
import app.stat2.StatisticsLogger

class AttributionResponseHandler(private val dialog: AnswerTimestampDialog, private val activity: IndexActivity) :
    NetRequest.ResponseListener<Gtactivity_attribution_ipua>() {
    override fun onResponse(ipua: Gtactivity_attribution_ipua) {
        if (ipua.type == 1L) {
            val url = ipua.url
            if (!url.isNullOrEmpty()) {
                //上报
                StatisticsLogger.logEvent("DTAUTO_001")

                // The flag is raised before the web activity starts, so it is already in place
                // when the index screen leaves the foreground.
                ZybDialogTaskManager.skipNextStop = true
                activity.startActivity(
                    ZybWebActivity.createIntent(
                        activity,
                        AppEnvironment.toH5Url(url)
                    )
                )
            }
            // A stamp from today increments the count; otherwise the count restarts at 1. Example:
            // a stored count of 2 from today becomes 3, which canShow then rejects. The stamp is
            // rewritten afterwards, so the next check compares against now.
            if (DateUtils2.isToday(PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP))) {
                val value = PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT)
                PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT, value + 1)
            } else {
                PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT, 1)
            }
            PreferenceUtils2.setLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP, System.currentTimeMillis())
        }
        // Reached for every response, including type 1 with an empty URL, so this is the single
        // place the task ends on success.
        dialog.listener?.onTaskFinished(dialog, false)
    }
}
