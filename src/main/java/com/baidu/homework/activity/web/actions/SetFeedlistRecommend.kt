/*
 * Saves the web page's integer "status" as the home feed switch preference.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.message.MessagePreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

/**
 * 设置首页feed流开关
 */
@FeAction(name = "zyb_setFeedlistRecommend")
class SetFeedlistRecommend : WebAction() {

    @Throws(JSONException::class)
    public override fun onAction(
        activity: Activity,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        // A missing or non-integer status throws inside the try, gets printed, and leaves the
        // stored preference unchanged.
        try {
            val status = jsonObject.getInt("status")
            PreferenceHelper.setInt(MessagePreference.KEY_FEED_SHOU_YE_SWITCH, status)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
