/*
 * Handles the page's "feCloseMultiPage" call by reading an integer array under "pageIndexs" and
 * passing it to WebActivityManager.finishMultiActivity. A null params object, or a missing or
 * empty array, does nothing. Any parse error is swallowed.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.web.manager.WebActivityManager
import org.json.JSONObject

@FeAction(name = "feCloseMultiPage")
class CloseMultiPageAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        callBack: HybridWebView.JsCallback?
    ) {
        if (params == null) return
        try {
            val jsonArray = params.optJSONArray(INPUT_PAGE_INDEXS)
            if (jsonArray != null && jsonArray.length() > 0) {
                val servicePageIndexArr = arrayOfNulls<Int>(jsonArray.length())
                for (i in servicePageIndexArr.indices) {
                    servicePageIndexArr[i] = 0
                }
                for (i in 0 until jsonArray.length()) {
                    // getInt converts numeric strings such as "3" to 3. Any non-numeric element
                    // throws, is caught, and then no page is closed.
                    servicePageIndexArr[i] = jsonArray.getInt(i)
                }
                WebActivityManager.finishMultiActivity(servicePageIndexArr)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val INPUT_PAGE_INDEXS = "pageIndexs"
    }
}
