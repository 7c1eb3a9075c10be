/*
 * Handles the autoShowRatingAlertClose call from the web page by setting the rating dialog's
 * not-remind-again flag in preferences. A destroyed activity is the only failure checked; it is
 * reported as code 0 with an error string. A successful write sends no reply.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.util.ActivityStateUtils
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

/**
 * 关闭评分弹窗并不再提醒
 */
@FeAction(name = "autoShowRatingAlertClose")
class ZybAutoShowRatingAlertCloseAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity?, jsonObject:JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // A supported patch in changeQuickRedirect replaces the whole method body.
        if (PatchProxy.proxy(arrayOf(activity, jsonObject, returnCallback), this, changeQuickRedirect, false, 12002, arrayOf(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        val checkResult = ActivityStateUtils.isActivityDestroyed(activity)
        if (checkResult) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }
        // Always writes true, so repeated calls leave the flag set; nothing in this action clears
        // it.
        PreferenceUtils2.setBoolean(MultiSpeedPlayerPreference.KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN,true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
