/*
 * Handles the server's reply to a patch check by parsing the JSON string in its encodeData field.
 * When that JSON names a download url, the reply is reported and logged. If the reply's jarTime
 * differs from the one read before the request, the HotFixHandler that created this listener is
 * asked to download the patch. Any exception during parsing is swallowed.
 */
package com.baidu.homework.hotfix

import android.text.TextUtils
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Pluto_app_hotfix
import com.baidu.homework.common.utils.RlogCrashReporter
import com.dradenor.parent.stat.log
import org.json.JSONObject

class FetchResponseListener(
    private val handler: HotFixManager.HotFixHandler,
    private val jarTime: Int,
    private val robustApkHash: String?
) : NetRequest.ResponseListener<Any>() {

    override fun onResponse(response: Any) {
        val jarResponse = response as Pluto_app_hotfix
        // A null apk hash ends the call before any parsing, because fetchHotFix needs the hash to
        // build the patch file name.
        val apkHash = robustApkHash ?: return
        try {
            val encodeData = jarResponse.encodeData
            if (encodeData != null && encodeData.length != 0) {
                HotFixManager.log("response: encodeData= ${jarResponse.encodeData}")
                val jsonObj = JSONObject(jarResponse.encodeData)
                // Missing keys fall back to an empty string or 0, so a reply without a url skips
                // everything below.
                val url = jsonObj.optString("url", "")
                val newJarTime = jsonObj.optInt("jarTime", 0)
                val md5 = jsonObj.optString("md5", "")
                val version = jsonObj.optString("version", "")

                if (!TextUtils.isEmpty(url)) {
                    RlogCrashReporter.reportHotfixEvent(0, "", jarResponse.encodeData, "20")
                    "HOTFIX_FETCH".log("jarTime", newJarTime.toString())
                    HotFixManager.log("start check hotfix hotfixPrefix ok")

                    // Any difference starts a download, not only a higher value: a stored 5 with a
                    // received 3 still downloads.
                    if (jarTime != newJarTime) {
                        HotFixManager.log("start check hotfix start download url $url")
                        handler.fetchHotFix(handler.context, newJarTime, url, version, apkHash, md5)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
