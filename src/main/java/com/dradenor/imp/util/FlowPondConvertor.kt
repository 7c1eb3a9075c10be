/*
 * Converts and rewrites flat JSON objects with Gson. One method turns an object into key=value
 * pairs joined by &, and another overwrites chosen keys that already exist. createReplaceMap()
 * builds the map that replaceJsonValues() takes, keyed by field names. Each method first lets
 * PatchProxy answer through changeQuickRedirect and returns that result when it reports
 * isSupported.
 */
package com.dradenor.imp.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.imp.ext.impLog

object FlowPondConvertor {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


    fun convertJsonToQueryString(
        jsonString: String,
    ): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(jsonString),
                this,
                changeQuickRedirect,
                false,
                45281,
                arrayOf(String::class.java),
                String::class.java
            )
        if (result.isSupported) return result.result as String
        // The input must parse to a JSON object, or asJsonObject throws, and each value must be a
        // JSON primitive for asString. Example: {"a":"x","b":2} gives a=x&b=2, in the object's key
        // order, with nothing encoded.
        val jsonObject = JsonParser.parseString(jsonString).asJsonObject
        return jsonObject.entrySet().joinToString("&") { (key, value) ->
            "$key=${value.asString}"
        }
    }


    /**
     * 根据 cubeSessionId, actId, lastpageid 创建替换映射
     */
    fun createReplaceMap(cubeSessionId: String, actId: String, lastpageid: String): Map<String, Any> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(cubeSessionId, actId, lastpageid), this, changeQuickRedirect, false, 45279, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Map::class.java)
        if(result.isSupported) return result.result as Map<String, Any>
        impLog("cubeSessionId:${cubeSessionId},actId:${actId},lastpageid:${lastpageid}")
        // actId is stored under both fcid and actId; mofangActType is a number and the other
        // values are strings.
        return mapOf(
            "cubeSessionId" to cubeSessionId,
            "fcid" to actId,
            "actId" to actId,
            "mofangActType" to 4,
            "marketType" to "CUBE",
            "lastpageid" to lastpageid
        )
    }


    /**
     * 替换 JSON 字符串中特定键的值
     *
     * @param jsonString JSON 字符串，如 "{\"cubeSessionId\":\"...\"}"
     * @param replacements 替换映射，键为要替换的字段名，值为新值（可以是字符串或数字）
     * @return 替换后的新 JSON 字符串
     */
    fun replaceJsonValues(
        jsonString: String,
        replacements: Map<String, Any>
    ): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(jsonString, replacements),
                this,
                changeQuickRedirect,
                false,
                45280,
                arrayOf(String::class.java, Map::class.java),
                String::class.java
            )
        if (result.isSupported) return result.result as String

        val jsonObject = JsonParser.parseString(jsonString).asJsonObject

        // Only keys already in the object are overwritten, and entries whose key is absent are
        // ignored, so the result never gains fields. Example: {"actId":"1"} with actId to "9" and
        // marketType to "CUBE" gives {"actId":"9"}.
        replacements.forEach { (key, value) ->
            if (jsonObject.has(key)) {
                when (value) {
                    is String -> jsonObject.addProperty(key, value)
                    is Number -> jsonObject.addProperty(key, value)
                    is Boolean -> jsonObject.addProperty(key, value)
                    is Char -> jsonObject.addProperty(key, value)
                    else -> jsonObject.addProperty(key, value.toString())
                }
            }
        }
        // A default Gson escapes characters such as = and & as unicode escapes, which is still
        // valid JSON.
        return Gson().toJson(jsonObject)
    }



}
