/*
 * Decides whether a dialog task may run today from a stored daily show count. When run, it sends
 * an attribution request built from the user agent and "knowledge". Responses go to
 * AttributionResponseHandler, which also updates the count. Request errors go to
 * DialogRequestErrorListener.
 */
package com.baidu.homework.activity.index.dialog

import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Gtactivity_attribution_ipua
import com.baidu.homework.common.utils.DateUtils2
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.UserAgentHelper

class AnswerTimestampDialog : DialogTask(10003) {

    override fun show2(activity: IndexActivity) {
        NetRequest.request(
            activity,
            Gtactivity_attribution_ipua.Input.buildInput(
                UserAgentHelper.instance.userAgent, "knowledge"
            ),
            AttributionResponseHandler(this, activity),
            DialogRequestErrorListener(this)
        )
    }

    override fun canShow(): Boolean {
        // The count only applies while the stored stamp is from today. Counts 0, 1 and 2 pass, so
        // the handler can record up to three shows per day. A stamp from an earlier day, or none,
        // always passes.
        return if (DateUtils2.isToday(PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP))) {
            //当天已展示次数不超过两次时才弹
            return PreferenceUtils2.getLong(IndexPreference.KEY_INDEX_ANSWER_SHOW_TIMESTAMP_COUNT) <= 2
        } else {
            true
        }
    }
}
