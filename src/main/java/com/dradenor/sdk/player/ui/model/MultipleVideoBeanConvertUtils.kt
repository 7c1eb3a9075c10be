/*
 * Turns a JSON object into a MultipleVideoBean through Gson, then copies a few nested fields into
 * the bean as raw JSON strings. Input without a "url" key, or input that Gson cannot turn into a
 * bean, yields null. In both cases an error reply is also sent to the JavaScript side when a
 * callback is given.
 */
package com.dradenor.sdk.player.ui.model

import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.gson.GsonUtils
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object MultipleVideoBeanConvertUtils {

    private const val VIDEO_URL = "url"

    @JvmStatic
    fun convertJSONObjectToVideoBean(jsonObject: JSONObject?, returnCallback: HybridWebView.JsCallback? = null): MultipleVideoBean? {
        var videoBean: MultipleVideoBean? = null
        // A missing "url" key is rejected before any parsing, so Gson never runs on such input.
        if (jsonObject == null || !jsonObject.has(VIDEO_URL)) {
            returnCallback?.call("{\"code\":0, \"error\":\"params 解析异常\"}")
            return null
        }
        // A null parse result is turned into an exception so that it takes the same failure path,
        // including the error callback.
        runCatching {
            GsonUtils.fromJsonSafe(jsonObject.toString(), MultipleVideoBean::class.java)
                ?: throw IllegalStateException("parse result is null")
        }.onSuccess {
            videoBean = it
            videoBean?.let { newVideoBean ->
                extraKeyValueProcess(jsonObject, newVideoBean)
            }
        }.onFailure {
            returnCallback?.call("{\"code\":0, \"error\":\"params 解析异常 ${it.message}\"}")
            it.printStackTrace()
        }
        return videoBean
    }

    /**
     * Overwrites a field only when its key holds a JSON object, so otherwise the Gson-parsed value
     * stays as it was.
     */
    private fun extraKeyValueProcess(jsonObject: JSONObject, newVideoBean: MultipleVideoBean) {
        var logExt: JSONObject? = null
        var videoMaskData: JSONObject? = null
        var svipRightMask: JSONObject? = null
        var iconListArray: JSONArray? = null
        try {
            logExt = jsonObject.optJSONObject("logExt")
            videoMaskData = jsonObject.optJSONObject("videoMaskData")
            svipRightMask = jsonObject.optJSONObject("svipRightMask")
            iconListArray = jsonObject.optJSONArray("iconList")
        } catch (e: Exception) {
        }
        logExt?.let {
            newVideoBean.logExt = it.toString()
        }
        videoMaskData?.let {
            newVideoBean.videoMaskData = it.toString()
        }
        svipRightMask?.let {
            newVideoBean.svipRightMask = it.toString()
        }
        // iconList is always set: a JSON array gives its text, any other value its plain string
        // form, and an absent key gives an empty string.
        newVideoBean.iconList = iconListArray?.toString() ?: jsonObject.optString("iconList", "")
    }
}
