/*
 * Reads the string AB keys preference inside a Task given to TaskExecutor.execute, then hands the
 * reply to a second Task given to TaskExecutor.post. On success the page gets {"stringAbKeys":
 * value}, with a missing preference sent as an empty string. Any exception sends a bare empty
 * string instead of an object.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.annotation.FeAction
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import org.json.JSONObject

/**
 * H5获取stringAbKeys
 */
@FeAction(name = "zyb_getStringAbKeys")
class GetStringAbKeysAction : WebAction() {

    /**
     * 投递任务执行回调
     */
    private fun callbackOnPostThread(
        returnCallback: HybridWebView.JsCallback?,
        result: JSONObject
    ) {
        TaskExecutor.post(object : Task() {
            override fun work() {
                returnCallback?.call(result)
            }
        })
    }

    /**
     * String overload used on the failure path; a null result is sent as an empty string.
     */
    private fun callbackOnPostThread(
        returnCallback: HybridWebView.JsCallback?,
        result: String?
    ) {
        TaskExecutor.post(object : Task() {
            override fun work() {
                returnCallback?.call(result ?: "")
            }
        })
    }

    override fun onAction(
        activity: Activity?,
        jsonObject: JSONObject,
        returnCallback: HybridWebView.JsCallback
    ) {
        TaskExecutor.execute(object : Task() {
            override fun work() {
                try {

                    val result = JSONObject()

                    result.put("stringAbKeys", PreferenceHelper.getString(IndexPreference.KEY_CONFIG_STRING_AB_KEYS) ?: "")

                    callbackOnPostThread(returnCallback, result)
                } catch (e: Exception) {
                    // The page receives a plain empty string here, not a JSON object, so it must
                    // handle both reply shapes.
                    callbackOnPostThread(returnCallback, "")
                }
            }
        })
    }
}
