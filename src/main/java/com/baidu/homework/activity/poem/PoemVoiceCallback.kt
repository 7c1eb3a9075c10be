/*
 * Receives errors and results from PoemEvaluator: v1 results as EvaluateResponse, v2 as a nullable
 * string.
 */
package com.baidu.homework.activity.poem

import com.dradenor.voice.v1.evaluate.news.EvaluateResponse

import org.json.JSONObject

interface PoemVoiceCallback {

    fun onResultV2(resp: String?)

    fun onResult(resp: EvaluateResponse)

    fun onError(errCode: String, errMsg: String)

    fun onEnd(json: JSONObject)
}
