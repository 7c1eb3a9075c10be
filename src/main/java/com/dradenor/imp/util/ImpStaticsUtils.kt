/*
 * Logs analytics events that carry page context from a KeyInfo, and derives forms of its flowPond
 * JSON. replaceFlowPondJsonString fills session, act and page values into the JSON through
 * FlowPondConvertor. replaceFlowPondQueryString turns that JSON into a query string. Both results
 * are cached on the KeyInfo, so later calls return the stored value. The public encoders
 * URL-encode these forms, and any parse or conversion failure falls back to the raw flowPond.
 * Other helpers read single fields out of the raw flowPond JSON.
 */
package com.dradenor.imp.util

import com.google.gson.JsonParser
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.router.ImpRouter
import com.dradenor.imp.ext.impLog
import app.stat2.StatisticsLogger
import java.net.URLEncoder

object ImpStaticsUtils {

    fun statNlog(
        name: String,
        mKeyInfo: KeyInfo?,
        vararg params: String?,
    ) {
        // Caller params come first, then the fixed pairs. For a null KeyInfo, pageId becomes the
        // text "null" because toString() is called on a nullable value. This call also fills both
        // flowPond caches on the KeyInfo.
        StatisticsLogger.logEvent(
            name, 100, *params,
            "pageId", mKeyInfo?.pageId.toString(),
            "actId", mKeyInfo?.actId,
            "flowPond", flowPondQueryString(mKeyInfo),
            "lastfrom", mKeyInfo?.lastFrom,
            "sessionId", mKeyInfo?.sessionId,
            "sourceType", "1"
        )
    }

    fun replaceFlowPondJsonString(mKeyInfo: KeyInfo?): String {
        // The cached value is reused only when it is non-empty, so an empty cache causes the value
        // to be computed again.
        mKeyInfo?.flowPondJsonString?.run {
            if(isNotEmpty()) return this
        }
        val flowPond = mKeyInfo?.flowPond ?: ""
        var flowPondJsonString = flowPond
        flowPondJsonString = runCatching {
            val sessionId = mKeyInfo?.sessionId ?: ""
            val actId = mKeyInfo?.actId ?: ""
            val pageId = mKeyInfo?.pageId.toString()
            val replacementMap = FlowPondConvertor.createReplaceMap(sessionId, actId, pageId)
            FlowPondConvertor.replaceJsonValues(flowPond, replacementMap)
        }.getOrElse {
            impLog("replaceFlowPondJsonString: ex ->$it")
            flowPond
        }
        // The fallback is cached as well, so a failed substitution is not retried once a non-empty
        // value is stored.
        mKeyInfo?.flowPondJsonString = flowPondJsonString
        return flowPondJsonString
    }

    private fun replaceFlowPondQueryString(mKeyInfo: KeyInfo?): String {
        mKeyInfo?.flowPondQueryString?.run {
            if(isNotEmpty()) return this
        }
        val flowPond = mKeyInfo?.flowPond ?: ""
        var flowPondQueryString = flowPond
        flowPondQueryString = runCatching {
            // The JSON form is computed first, which also fills its cache, so the query string is
            // built from the substituted values, not the raw ones.
            FlowPondConvertor.convertJsonToQueryString(replaceFlowPondJsonString(mKeyInfo))
        }.getOrElse {
            impLog("replaceFlowPondQueryString: ex ->$it")
            flowPond
        }
        mKeyInfo?.flowPondQueryString = flowPondQueryString
        return flowPondQueryString
    }

    fun flowPondJson(mKeyInfo: KeyInfo?): String {
        return runCatching {
            val flowPondJsonString = replaceFlowPondJsonString(mKeyInfo)
            // The result is form-encoded. For example, "{" becomes "%7B" and a space becomes "+".
            URLEncoder.encode(flowPondJsonString, "utf-8")
        }.getOrElse {
            impLog("flowPondJson: ex ->$it")
            // On failure the raw flowPond is returned without encoding.
            mKeyInfo?.flowPond ?: ""
        }
    }

    fun flowPondQueryString(mKeyInfo: KeyInfo?): String {
        return runCatching {
            val flowPondString = replaceFlowPondQueryString(mKeyInfo)
            URLEncoder.encode(flowPondString, "utf-8")
        }.getOrElse {
            impLog("flowPondQueryString: ex ->$it")
            mKeyInfo?.flowPond ?: ""
        }
    }

    fun getCubePvidFromFlowPond(mKeyInfo: KeyInfo?): String {
        val flowPond = mKeyInfo?.flowPond ?: ""
        // Returns "" when flowPond is not a JSON object, fails to parse, or has no "pvid".
        return getValueFromJsonByKey(flowPond, "pvid") ?: ""
    }

    fun getCubePvidFromFlowPond(flowPond: String?): String {
        return getValueFromJsonByKey(flowPond ?: "", "pvid") ?: ""
    }
    fun getHandleSchemeFromFlowPond(flowPond: String?): Int {
        // Only a value whose text is "1", whether it is the string "1" or the number 1, gives 1. A
        // missing or different value gives 0.
        return if ((getValueFromJsonByKey(flowPond ?: "", "handleScheme") ?: "") == "1") 1 else 0
    }
    fun getPrepsidFromFlowPond(mKeyInfo: KeyInfo?): String {
        val flowPond = mKeyInfo?.flowPond ?: ""
        return getValueFromJsonByKey(flowPond, "psid") ?: ""
    }

    fun getGradeidFromFlowPond(flowPond: String?): String {
        return getValueFromJsonByKey(flowPond ?: "", "gradeid") ?: ""
    }

    /**
     * The value is replaced only if the key already exists, and it is stored as a JSON string.
     * Otherwise the input is returned unchanged, including after a parse error.
     */
    fun replaceFlowPondParam(jsonString: String?, key: String, replaceString:String): String? {
        try {
            val jsonElement = JsonParser.parseString(jsonString)
            if (jsonElement.isJsonObject) {
                val jsonObject = jsonElement.asJsonObject
                if(jsonObject.has(key)){
                    jsonObject.remove(key)
                    jsonObject.addProperty(key, replaceString)
                    return jsonObject.toString()
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            impLog("ex is $ex")
        }
        impLog("replaceFlowPondParam failed!!!")
        return jsonString
    }

    fun loginState():String{
        // Returns "1" when logged in and "2" otherwise.
        return if(ImpRouter.isLogin()) "1" else "2"
    }
    private fun getValueFromJsonByKey(jsonString: String, key: String): String? {
        try {
            val jsonElement = JsonParser.parseString(jsonString)
            if (jsonElement.isJsonObject) {
                val jsonObject = jsonElement.asJsonObject
                // A JSON null value comes back as the text "null", and nested objects or arrays
                // come back as their JSON text.
                if(jsonObject.has(key)){
                    // JSON string values keep their quotes in toString(), so strip them
                    return jsonObject[key].toString().trim('"')
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            impLog("ex is $ex")
        }
        return null
    }
}
