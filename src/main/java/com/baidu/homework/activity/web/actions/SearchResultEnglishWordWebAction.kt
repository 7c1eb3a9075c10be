/*
 * Handles "searchResultEnglishWordAlert" from a web page. It reads the tapped word's page
 * coordinates and word data, converts the coordinates to window pixels using the web view's
 * position, and adds a TranslateView popup to the activity's root view. The computed position is
 * kept in postions, so a call whose callback has no web view reuses the previous one.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.display2.DisplayUtils
import com.baidu.homework.common.net.model.v1.SearchSubmitTranslate
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.common.widget.TranslateView
import com.dradenor.annotation.FeAction
import com.dradenor.gson.GsonUtils
import org.json.JSONException
import org.json.JSONObject

// show translate box
@FeAction(name = "searchResultEnglishWordAlert")
open class SearchResultEnglishWordWebAction : WebAction() {
    /**
     * Window-pixel x and y of the word. It is null until a position is first computed, and keeps
     * its old value when the callback has no web view.
     */
    private var postions: IntArray? = null

    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject?,
        callback: HybridWebView.JsCallback?
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        // x, y, height, width and showType are required, and getInt throws JSONException if one is
        // missing. wordInfo is optional.
        val clientX = jsonObject!!.getInt(CLIENTX)
        val clientY = jsonObject.getInt(CLIENTY)
        val height = jsonObject.getInt(HEIGHT)
        val bodyWidth = jsonObject.getInt(BODYWIDTH)
        val wordInfo = jsonObject.optString(WORDINFO, "")
        val showType = jsonObject.getInt(SHOWTYPE)
        var translate: SearchSubmitTranslate? = null
        // Without wordInfo, translate stays null and no popup is added.
        if (!StringUtils.isEmpty(wordInfo)) {
            translate = GsonUtils.fromJsonSafe(
                wordInfo,
                SearchSubmitTranslate::class.java
            )
        }
        if (callback!!.webview != null) {
            val webview: View = callback.webview
            // scale the page coordinates to screen pixels
            val wordOffset = IntArray(2)
            // Both axes use screen width divided by the page's body width as the scale factor.
            // Example: x = 100, body width 375 and screen width 1080 give 288 px.
            wordOffset[0] = (clientX * 1.0f * DisplayUtils.getScreenMetrics().widthPixels / bodyWidth).toInt()
            wordOffset[1] = (clientY * 1.0f * DisplayUtils.getScreenMetrics().widthPixels / bodyWidth).toInt()
            val location = IntArray(2)
            // Adding the web view's own window offset turns the scaled page position into window
            // coordinates.
            webview.getLocationInWindow(location)
            location[0] += wordOffset[0]
            location[1] += wordOffset[1]
            postions = location
        }
        if (translate != null) {
            val rootView = activity.window.decorView.rootView as ViewGroup
            // The y position goes to the constructor and again to setWordPostion, together with
            // the word height.
            val translateView = TranslateView(activity, showType, translate, postions!![1])
            translateView.setWordPostion(postions!![0], postions!![1], height)
            rootView.addView(translateView)
        }
    }

    companion object {
        private val CLIENTX = "x"
        private val CLIENTY = "y"
        private val HEIGHT = "height"
        private val BODYWIDTH = "width"
        private val WORDINFO = "wordInfo"
        private val SHOWTYPE = "showType"
    }
}
