/*
 * Handles the web page's autoShowRatingAlertCancel call. It checks that the activity is alive and
 * that params exist, then reads the requested day interval and stores it in preferences together
 * with the current date-time. Each failure answers the JS callback with code 0 and an error
 * string. The success path sends no reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference
import com.baidu.homework.common.video.multiple.util.DateUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.util.ActivityStateUtils
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户取消评分弹窗后，记录再次弹出的间隔天数和取消时间
 */
@FeAction(name = "autoShowRatingAlertCancel")
class ZybAutoShowRatingAlertCancelAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, jsonObject:JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // If a hot-fix patch set in changeQuickRedirect supports this method, the patch has
        // already run and the body below is skipped.
        if (PatchProxy.proxy(arrayOf(activity, jsonObject, returnCallback), this, changeQuickRedirect, false, 12001, arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val checkResult = ActivityStateUtils.isActivityDestroyed(activity)
        if (checkResult) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        if (jsonObject == null) {
            returnCallback?.call("{\"code\":0, \"error\":\"params must not be null\"}")
            return
        }
        // A missing or non-numeric day falls back to 7: {"day":3} stores 3, and {} stores 7.
        var day = jsonObject.optInt(INPUT_DAY, DEFAULT_DAY)
        // Zero and negative values are replaced as well, so the stored interval is always at least
        // 1: {"day":-2} stores 7.
        if (day <= 0) {
            day = DEFAULT_DAY
        }
        // The interval and the cancel time are written as a pair, interval first, and neither
        // write reports a result.
        PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY,day)
        PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME, DateUtils.getCurrentDateTime())
    }
    private companion object {
        const val INPUT_DAY = "day" // 输入参数天数
        /**
         * Used both when day is absent and when it is not positive.
         */
        const val DEFAULT_DAY = 7

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
