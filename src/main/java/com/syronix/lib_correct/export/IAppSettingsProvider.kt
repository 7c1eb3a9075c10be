/*
 * Host-app callbacks that the correction module calls for the camera, sharing, navigation, result
 * reporting and caching correction data as JSON. Every method except getAppId has an empty or
 * null-returning default, so a host overrides only what it uses.
 */
package com.syronix.lib_correct.export

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import org.json.JSONException
import org.json.JSONObject

interface IAppSettingsProvider {
    fun getAppId(): String

    /**
     * 校正单页关闭
     */
    @Deprecated("请实现correctOpenCamera方法")
    fun onCorrectPageFinish() {

    }

    /**
     * 多组对抗支持：关闭单页，刷新列表
     */
    fun onMultiGroupPageFinish(activity: Activity, params: String? = null) {
    }

    /**
     * 打开拍题activity
     */
    fun correctOpenCamera(activity: Activity, openCameraParams: JSONObject?) {
    }

    fun clseCameraActivity() {
    }

    /**
     * 分享的时候直接使用
     */
    fun shareDirect(shareParams: JSONObject) {

    }


    /**
     * 分享动作
     */
    fun shareDirect(
        activity: Activity?,
        shareParams: JSONObject,
        listener: HybridWebView.JsCallback?
    ) {

    }


    @Throws(JSONException::class)
    fun onCorrectComplete(
        pid: String?,
        sid: String?,
        scoreRank: String?,
        sceneStr: String?,
        numberStr: String?
    ) {
    }


    fun openMainActivity(activity: Activity) {

    }

    fun openCameraPreviousActivity(activity: Activity) {

    }

    fun saveCameraCorrectUnitsData(json: JSONObject) {

    }

    fun saveCameraCorrectArgumentData(json: JSONObject) {

    }


    /**
     * The default returns null, so callers must handle a host that stores nothing; the default
     * save methods also keep nothing.
     */
    fun getCameraCorrectUnitsData(): JSONObject? {
        return null
    }

    fun getCameraCorrectArgumentData(): JSONObject? {
        return null
    }

    /**
     * 搜题对抗，列表编辑题目done
     */
    fun editCorrectUnitsCommit(sidList: List<String>, json: JSONObject?, searchType: Int) {

    }
}
