/*
 * Keeps four timing values for one load sequence as process-wide mutable fields and serializes
 * them into a single JSON string. Callers assign the fields directly and read all four at once
 * through toString.
 */
package com.baidu.homework.common.camera.timing

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object LoadTimingStats {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var cropFinishTime: Long = 0

    @JvmField
    var loadUrlTime: Long = 0

    @JvmField
    var ocrResultArriveTime: Long = 0

    @JvmField
    var loadQuestionDataTime: Long = 0

    /**
     * Each field goes under a shorter key, so cropFinishTime is written as "cropFinish". When
     * PatchProxy reports the call as supported, its result is returned instead.
     */
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13832, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        val jSONObject = JSONObject()
        jSONObject.put("cropFinish", cropFinishTime)
        jSONObject.put("loadUrl", loadUrlTime)
        jSONObject.put("ocrResultArrive", ocrResultArriveTime)
        jSONObject.put("loadQuestionData", loadQuestionDataTime)
        return jSONObject.toString()
    }

}
