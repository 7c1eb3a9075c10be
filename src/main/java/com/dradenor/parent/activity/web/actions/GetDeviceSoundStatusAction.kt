/*
 * Reports the device's media volume to a web page. onAction reads the current and maximum volume
 * from MediaDownloadUtil.mediaPlayManager, turns them into a mute flag and a volume ratio, and
 * returns both through the JS callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.utils.media.MediaDownloadUtil
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "getDeviceSoundStatus")
class GetDeviceSoundStatusAction : WebAction() {

    companion object {
        /**
         * Patch hook handed to the PatchProxy.proxy check in onAction.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        // params is never read, so only a missing activity or callback stops the reply.
        if (PatchProxy.proxy(
                        arrayOf<Any?>(
                                activity,
                                params,
                                returnCallback
                        ), this, changeQuickRedirect, false, 50325, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE
                ).isSupported || activity == null || returnCallback == null) {
            return
        }

        val audioMaxVolume = MediaDownloadUtil.mediaPlayManager.audioMaxVolume
        val audioVolume = MediaDownloadUtil.mediaPlayManager.audioVolume
        // A maximum of 0 gives a ratio of 0 instead of dividing by zero. For example, volume 6 of
        // maximum 15 gives 6 / 15 = 0.4.
        val outputVolume = if (audioMaxVolume == 0) {
            0f
        } else {
            audioVolume.toFloat() / audioMaxVolume.toFloat()
        }
        // isMute is an int flag, not a boolean: it is 1 only when the current volume is exactly 0.
        val isMute = if (audioVolume == 0) {
            1
        } else {
            0
        }
        val jsonObject = JSONObject()
        // If a put throws, the exception is only printed, and the callback still receives whatever
        // fields were already added.
        try {
            jsonObject.put("isMute", isMute)
            jsonObject.put("outputVolume", outputVolume)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        returnCallback.call(jsonObject)
    }
}
