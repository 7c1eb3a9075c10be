/*
 * Handles the web call autoShowRatingAlertClose. Unless the activity is destroyed, it sets the
 * not-remind-again rating preference to true through PreferenceUtils2. params are never read, so a
 * null or empty object still sets the flag. Only a destroyed activity is answered, with a code 0
 * JSON error. A successful save sends no callback.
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
import org.json.JSONException
import org.json.JSONObject

/**
 * 关闭评分弹框，记录不再提醒
 */
@FeAction(name = "autoShowRatingAlertClose")
class ZybAutoShowRatingAlertCloseAction : WebAction() {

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
                52695,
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
        // Unlike the view-model actions, there is no FragmentActivity check here, since only
        // preferences are touched.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            returnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
        } else {
            // This flag is only ever set to true here, so repeated calls just rewrite the same
            // value.
            PreferenceUtils2.setBoolean(
                PlayerPreference.KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN,
                true
            )
        }
    }

    private companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
