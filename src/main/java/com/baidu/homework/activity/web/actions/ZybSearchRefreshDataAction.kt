/*
 * Reloads search results when a web page asks, choosing how by the host activity's type. The
 * multi-page correction activity also resets per-page statuses and reloads its visible page before
 * refreshing. Nothing is sent back through the callback.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.search.core.AbstractSearchActivity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NetworkUtils
import com.dradenor.annotation.FeAction
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "app_zyb_searchRefreshData")
class ZybSearchRefreshDataAction : WebAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: HybridWebView.JsCallback) {
        // The type checks run in this order, so an activity matching more than one type runs only
        // the first branch that matches. An activity of none of these types is left untouched.
        if (activity is NewV2CorrectMultiSearchActivity) {
            if (NetworkUtils.isNetworkConnected()) {
                // Falls back to page 0 when the view pager is null.
                val currentItem = activity.viewPager?.currentItem ?: 0
                val dataHolder = activity.multiSearchManager
                val modelList = dataHolder.models
                // A null or empty model list skips the index and status reset, but needRefresh is
                // still set and the page is still loaded.
                if (!modelList.isNullOrEmpty()) {
                    // Points the manager at the visible page before the statuses are reset and
                    // that page is reloaded.
                    dataHolder.currentIndex = currentItem
                    // every page that is not in status 2 goes back to status 0
                    modelList.forEachIndexed { index, model ->
                        if (model.status != 2) {
                            modelList[index].status = 0
                        }
                    }
                }
                // Set before loadPage is called, so the flag is already true while that call runs.
                activity.needRefresh = true
                activity.loadPage(currentItem)
            }
            // Runs whether or not the network is connected; when online it comes after the page
            // reload.
            activity.refreshSearchData()
        } else if (activity is AbstractSearchV2Activity<*>) {
            activity.loadSearchData()
        } else if (activity is AbstractSearchActivity<*>) {
            activity.loadData()
        }
    }
}
