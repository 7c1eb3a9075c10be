/*
 * Handles the page's annotateLoadSuccess call by passing its reported height to a search
 * activity's web view resize.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "annotateLoadSuccess")
class AnnotateLoadSuccessAction : WebAction() {
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        jsCallback: HybridWebView.JsCallback?
    ) {
        // A missing height key yields 0.
        val height = jsonObject?.optInt("height",0)
        // Hosts that are not search activities ignore the call.
        if(activity is AbstractSearchActivity<*>){
            activity.resizeWebView(height!!)
        }
    }
}
