/*
 * Tells H5 whether the grade selection should be shown, mapping SelectGradeHelper.isNotSetGrade()
 * to {"isShow":1} when true and {"isShow":0} otherwise; nothing is sent when the callback is null.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.user.util.SelectGradeHelper
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

/**
 * 是否需要展示年级选择
 */
@FeAction(name = "app_zyb_isShowGrade")
class GradeNotSetAction : WebAction() {

    override fun onAction(activity: Activity?, jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (returnCallback != null) {
            val result = JSONObject()
            result.put("isShow", if (SelectGradeHelper.isNotSetGrade()) 1 else 0)
            returnCallback.call(result)
        }
    }
}
