/*
 * Keeps four timing values for the camera search flow in global mutable fields and renders them as
 * one JSON string through toString. The fields start at 0 until something assigns them.
 */
package com.baidu.homework.common.camera.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object CameraSearchUbaConstant {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var PHOTO_CROP_FINISH_TIME: Long = 0

    @JvmField
    var WEBVIEW_LOAD_URL_TIME: Long = 0

    @JvmField
    var SEARCH_RESULT_ARRIVE_TIME: Long = 0

    @JvmField
    var LOAD_FE_DATA_TIME: Long = 0

    override fun toString(): String {
        // When PatchProxy reports the call as supported, its String result replaces the JSON built
        // below.
        val jsonObject = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15252, arrayOf<Class<*>>(), String::class.java)
        if (jsonObject.isSupported) {
            return jsonObject.result as String
        }
        // The JSON keys differ from the field names. With only the crop time set to 1200, the
        // output is {"cropFinish":1200,"loadUrl":0,"ocrResultArrive":0,"loadQuestionData":0}.
        val json = JSONObject()
        json.put("cropFinish", PHOTO_CROP_FINISH_TIME)
        json.put("loadUrl", WEBVIEW_LOAD_URL_TIME)
        json.put("ocrResultArrive", SEARCH_RESULT_ARRIVE_TIME)
        json.put("loadQuestionData", LOAD_FE_DATA_TIME)
        return json.toString()
    }
}
