/*
 * Callback contract for receiving voice-evaluation events: a parsed v1 response, a nullable v2
 * result string, an end notice with JSON, and errors.
 */
package com.baidu.homework.activity.poem

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * onError declares JSONException, so implementations may throw it back into the caller.
 */
interface IPoemVoiceEvaluateCallBack {
    /**
     * v1结果数据
     */
    fun onResult(resp: EvaluateResponse?)

    /**
     * v2结果数据
     */
    fun onResultV2(resp: String?)

    /**
     * 结束
     */
    fun onEnd(json: JSONObject)

    /**
     * 错误
     */
    @Throws(JSONException::class)
    fun onError(errCode: String, errMsg: String?)
}
