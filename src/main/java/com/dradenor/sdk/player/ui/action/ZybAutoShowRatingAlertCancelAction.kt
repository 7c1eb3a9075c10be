/*
 * Handles the web call autoShowRatingAlertCancel by saving two values through PreferenceUtils2.
 * The first is the number of days to wait before the rating dialog may show again. The second is
 * the time of this cancel, read from TimeUtil.currentTime. A destroyed activity or null params
 * gets a code 0 JSON error and nothing is stored. A successful save sends no callback.
 */
package com.dradenor.sdk.player.ui.action

import android.app.Activity
import app.ui4.ActivityUtils
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.sdk.player.ui.preference.PlayerPreference
import com.dradenor.sdk.player.ui.util.TimeUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户取消评分弹框
 * 记录后续弹框的间隔天数和本次取消的时间
 *
 * 入参数:
 * day 后续间隔多少天时间弹框，不传或不大于0时为7
 */
@FeAction(name = "autoShowRatingAlertCancel")
class ZybAutoShowRatingAlertCancelAction : WebAction() {

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity, params, returnCallback),
                this,
                changeQuickRedirect,
                false,
                52694,
                arrayOf<Class<*>>(
                    Activity::class.java,
                    JSONObject::class.java,
                    HybridWebView.JsCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
        } else {
            // The -1 is always replaced, either by optInt below or by returning early when params
            // is null.
            var day = -1
            // The let lambda ends in an assignment, so it yields Unit, never null; the elvis
            // branch therefore runs only when params is null, and its return leaves onAction.
            params?.let {
                day = it.optInt(INPUT_DAY, DEFAULT_DAY)
            } ?: apply {
                returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
                return
            }

            // Zero or negative values become 7, as a missing or non-numeric day already does via
            // optInt; for example, {"day":-3} stores 7 and {"day":14} stores 14.
            if (day <= 0) day = DEFAULT_DAY

            // The interval is written before the cancel time, and both are written on every
            // successful call.
            PreferenceUtils2.setInt(
                PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY,
                day
            )
            PreferenceUtils2.setString(
                PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME,
                TimeUtil.currentTime
            )
        }
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val INPUT_DAY = "day"
        const val DEFAULT_DAY = 7
    }
}
