/*
 * Takes an annotation point that the page reports in its own coordinate space and scales it to the
 * screen width. It then offsets the point by the web view's position in the window and asks the
 * hosting search activity's web-view dialog to animate that annotation to the middle. Two activity
 * families are handled. AbstractSearchV2Activity uses mainPageInfo and selectedPosition after
 * initWebViewDialog. AbstractSearchActivity uses hints and currentPosition after
 * ensureWebViewDialog. Without JSON, a callback or a web view, nothing happens.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import app.display2.DisplayUtils
import org.json.JSONObject

@FeAction(name = "searchResultAnnotate")
class SearchResultAnnotateAction : WebAction() {
    override fun onAction(activity: Activity?, json: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (json == null) return
        val startX = json.optInt("x", 0)      // Hybrid字段
        val startY = json.optInt("y", 0)      // Hybrid字段
        // Clamped to at least 1 because it is the divisor in getWHOnLayout. A width of 0 would
        // push the scaled coordinate to an extreme value, and a negative width would flip it.
        var startWidth = json.optInt("width", 1)  // Hybrid字段
        if (startWidth < 1) {
            startWidth = 1
        }

        // Missing keys become empty strings, and these are still passed to the dialog.
        val uniqueKey = json.optString("uniqueKey", "")
        val tid = json.optString("tid", "")

        if (returnCallback != null) {
            val webview = returnCallback.webview
            if (webview != null) {
                val XY = getWHOnActivity(startX, startY, startWidth, webview)
                // 当前页结果存在时，播放标注移动到中间的动画
                if (activity is AbstractSearchV2Activity<*>) {
                    val searchResult = activity.searchResult
                    if (searchResult != null) {
                        val resultList = searchResult.mainPageInfo
                        // The size check guards the index lookup below. The dialog is initialised
                        // before webViewDialog is used.
                        if (resultList != null && resultList.size > activity.selectedPosition && uniqueKey != null && tid != null) {
                            activity.initWebViewDialog()
                            activity.webViewDialog.animationToMiddle(
                                XY[0], XY[1],
                                activity.searchResult.mainPageInfo[activity.selectedPosition], uniqueKey, tid
                            )
                        }
                    }
                } else if (activity is AbstractSearchActivity<*>) {
                    val searchResult = activity.searchResult
                    if (searchResult != null) {
                        val resultList = searchResult.hints
                        // Same guard as the V2 branch, but against hints and currentPosition, with
                        // ensureWebViewDialog called before the dialog is used.
                        if (resultList != null && resultList.size > activity.currentPosition && uniqueKey != null && tid != null) {
                            activity.ensureWebViewDialog()
                            activity.webViewDialog.animationToMiddle(
                                XY[0], XY[1],
                                activity.searchResult.hints[activity.currentPosition], uniqueKey, tid
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds the web view's window position to the scaled point. For example, scaled (300, 150) with
     * the view at window (0, 200) gives (300, 350).
     */
    fun getWHOnActivity(startX: Int, startY: Int, startWidth: Int, view: View): IntArray {
        val XYOnParent = getWHOnLayout(startX, startY, startWidth)
        val startXY = IntArray(2)
        view.getLocationInWindow(startXY)
        startXY[0] += XYOnParent[0]
        startXY[1] += XYOnParent[1]
        return startXY
    }

    /**
     * 根据原始圈图坐标转换成结果页上的坐标
     * @param startWidth 原始圈图的宽
     */
    fun getWHOnLayout(startX: Int, startY: Int, startWidth: Int): IntArray {
        // Both axes use the same factor, screen width divided by startWidth, so the shape of the
        // original image is kept. For example, startWidth 360 on a 1080-pixel-wide screen gives a
        // factor of 3, so (100, 50) becomes (300, 150). Fractions are truncated by toInt.
        val XY = IntArray(2)
        XY[0] = (startX * 1f * DisplayUtils.getScreenMetrics().widthPixels / startWidth).toInt()
        XY[1] = (startY * 1f * DisplayUtils.getScreenMetrics().widthPixels / startWidth).toInt()
        return XY
    }
}
