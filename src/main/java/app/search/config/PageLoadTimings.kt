/*
 * Holds four mutable timing values shared across the process and renders them as a JSON object
 * string.
 */
package app.search.config

import org.json.JSONObject

object PageLoadTimings {
    @JvmField var cropFinishTime: Long = 0
    @JvmField var loadUrlTime: Long = 0
    @JvmField var ocrResultArriveTime: Long = 0
    @JvmField var loadQuestionDataTime: Long = 0

    override fun toString(): String {
        return JSONObject().apply {
            put("cropFinish", cropFinishTime)
            put("loadUrl", loadUrlTime)
            put("ocrResultArrive", ocrResultArriveTime)
            put("loadQuestionData", loadQuestionDataTime)
        }.toString()
    }
}
