/*
 * Updates the personal-ads consent from a web page's request, accepting only a numeric 1 or 0 and
 * sending no reply.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import app.splashad.PersonalAdsKt
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "zyb_settingsSwitchAllowedPersonalAds")
class SettingsSwitchAllowedPersonalAdsAction : WebAction() {
    companion object {
        /**
         * 是否允许个性化广告  1-允许 0-不允许
         */
        private const val INPUT_PARAM_ALLOWED_PERSONAL_ADS = "allowedPersonalAds"
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // A string such as "1" or a boolean fails the Number cast and leaves allowed null.
        val number = params?.opt(INPUT_PARAM_ALLOWED_PERSONAL_ADS) as? Number
        // 仅 1 和 0 有效，其他值忽略
        var allowed: Boolean? = null
        if (number != null) {
            // Comparing as a double accepts 1, 1L and 1.0 alike, while 0.5 or 2 match neither
            // branch.
            val doubleValue = number.toDouble()
            if (doubleValue == 1.0) {
                allowed = true
            } else if (doubleValue == 0.0) {
                allowed = false
            }
        }
        allowed?.let { PersonalAdsKt.update(it) }
    }
}
