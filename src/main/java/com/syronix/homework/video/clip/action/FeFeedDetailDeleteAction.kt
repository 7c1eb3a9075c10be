/*
 * Forwards a web page's delete request to the app. onAction reads the content id from the JSON
 * parameters and posts a FeedDetailDeleteEvent on the default EventBus for subscribers to handle.
 */
package com.syronix.homework.video.clip.action

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView.JsCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.event.FeedDetailDeleteEvent
import eventbus.EventBus
import org.json.JSONObject

class FeFeedDetailDeleteAction : WebAction() {
    private val CONTENT_ID = "contentId"

    override fun onAction(activity: Activity, jsonObject: JSONObject, returnCallback: JsCallback) {
        // If a Robust patch is loaded into changeQuickRedirect and supports this method, the patch
        // runs instead and the original body is skipped.
        if (PatchProxy.proxy(arrayOf(activity, jsonObject, returnCallback), this, changeQuickRedirect, false, 37109, arrayOf(Activity::class.java, JSONObject::class.java, JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // A missing key gives an empty string, so an event is still posted.
        val contentId = jsonObject.optString(CONTENT_ID)
        EventBus.getDefault().post(FeedDetailDeleteEvent(contentId))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
