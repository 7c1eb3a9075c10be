/*
 * Pulls ad creative details out of Baidu SDK ad objects by reading their private fields through
 * reflection, and repackages them as a JSON string with a fixed set of keys. Both public methods
 * walk a chain of named fields and stop with null at the first missing or mistyped link. They then
 * copy the non-blank values for title, description, image, video, app name, publisher, package and
 * the two links in apo. Blank or absent source values add no key, and any exception is printed and
 * turned into null, so callers get either a JSON string or null.
 */
package com.alrato.baidu

import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.SplashAd
import org.json.JSONArray
import org.json.JSONObject

object BDAdMaterialUtil {
    
    /**
     * 获取反射字段的值
     */
    private fun getPrivateField(target: Any, fieldName: String): Any? {
        // Looks only at fields declared on the object's own runtime class, not inherited ones. Any
        // reflection failure, such as no such field, yields null instead of throwing.
        return try {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(target)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 获取父类私有字段的值
     */
    private fun getSuperPrivateField(target: Any, fieldName: String): Any? {
        return try {
            // Same as getPrivateField, but searches only the direct superclass, one level up.
            val field = target.javaClass.superclass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(target)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 获取BDSplashAd素材数据
     * @param splashAd BDSplashAd 实例
     * @return JSON格式的素材数据，如果无法获取则返回null
     */
    fun getBDSplashMaterialContent(splashAd: SplashAd?): String? {
       if (splashAd == null) {
           return null
       }
        try {
            // The chain runs splashAd.mAdProd, then its Q, then its ai, which must be a
            // JSONObject. A null at any step, or an ai of another type, ends with null.
            val mAdProd = getPrivateField(splashAd,"mAdProd")
            val adProdInfo = mAdProd?.let { getPrivateField(it, "Q") }
            val adInfo = adProdInfo?.let { getPrivateField(it, "ai") } as? JSONObject
            // ai 包含百度splash素材信息
            if (adInfo == null) {
                return null
            }
            
            // optString with an empty default reads a missing key as blank, and the isNotBlank
            // checks below then leave that key out.
            val tit = adInfo.optString("tit", "")
            val desc = adInfo.optString("desc", "")
            val widImgUrl = adInfo.optString("w_picurl", "")
            val videoUrl = adInfo.optString("vurl", "")
 
            val apo = adInfo.optJSONObject("apo")
            // apo is optional; without it both link values are blank and no link keys are written.
            val deeplinkUrl = apo?.optString("page", "") ?: ""
            val deeplinkFail = apo?.optString("fallback", "") ?: ""

            val publisher = adInfo.optString("publisher", "")
            val appname = adInfo.optString("appname", "")
            val pkg = adInfo.optString("pk", "")
            // 构建素材JSON对象
            val materialJson = JSONObject()
            if (tit.isNotBlank()) {
                materialJson.put("title", tit)
            }
            if (desc.isNotBlank()) {
                materialJson.put("desc", desc)
            }
            if (widImgUrl.isNotBlank()) {
                // Each single URL is wrapped in a one-element array, so w_picurl "a.jpg" becomes
                // "imgUrlList":["a.jpg"].
                materialJson.put("imgUrlList", JSONArray(listOf(widImgUrl)))
            }
            
            if (videoUrl.isNotBlank()) {
                materialJson.put("videoUrlList", JSONArray(listOf(videoUrl)))
            }
            if (appname.isNotBlank()) {
                materialJson.put("appName", appname)
            }
            
            if (publisher.isNotBlank()) {
                // Source keys are renamed in the output: publisher becomes adOwner, and pk becomes
                // packageName.
                materialJson.put("adOwner", publisher)
            }
            
            if (pkg.isNotBlank()) {
                materialJson.put("packageName", pkg)
            }

            // 从 ai 中获取deepLinkUrl和deepLinkFailUrl
            if (deeplinkUrl.isNotBlank()) {
                materialJson.put("deeplinkList", JSONArray(listOf(deeplinkUrl)))
            }
            if (deeplinkFail.isNotBlank()) {
                // page goes to deeplinkList, and fallback goes to targetUrlList.
                materialJson.put("targetUrlList", JSONArray(listOf(deeplinkFail)))
            }
            // If every field was blank, this returns "{}" rather than null.
            return materialJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    
    /**
     * 获取BDFlowExpressAd素材数据
     * @param expressResponse BDFlowExpressAd 实例
     * @return JSON格式的素材数据，如果无法获取则返回null
     */

    fun getBDFlowExpressMaterialContent(expressResponse: ExpressResponse?): String? {
        if (expressResponse == null) {
            return null
        }
        
        try {
            // 获取 g 字段对象
            val adProd = getPrivateField(expressResponse, "g")
            // 从父类中获取 p 字段
            val content = if (adProd != null) {
                getSuperPrivateField(adProd, "p")
            } else {
                null
            }
            // A missing p, or a p that is not a String, ends here with null.
            val adContent = content as? String ?: return null
            
            // 解析 adContent JSON
            val adJson = JSONObject(adContent)
            val adArray = adJson.optJSONArray("ad")
            // Only the first element of the ad array is used, so {"ad":[{"tit":"X"},{...}]} yields
            // {"title":"X"}. An empty or missing array, or a first element that is not an object,
            // returns null.
            val adItem = if (adArray != null && adArray.length() > 0) {
                adArray.opt(0) as? JSONObject
            } else {
                null
            } ?: return null
            
            // 提取字段
            val title = adItem.optString("tit", "")
            val description = adItem.optString("desc", "")
            val imageUrl = adItem.optString("w_picurl", "")
            val videoUrl = adItem.optString("vurl", "")
            val appName = adItem.optString("appname", "")
            val publisher = adItem.optString("publisher", "")
            val packageName = adItem.optString("pk", "")
            
            // 从apo字段中获取deepLinkUrl
            var deepLinkUrl = ""
            var deepLinkFailUrl = ""
            // This inner try guards only the apo lookup; a failure there leaves both links blank
            // while the rest of the material is still returned.
            try {
                val apo = adItem.optJSONObject("apo")
                deepLinkUrl = apo?.optString("page", "") ?: ""
                deepLinkFailUrl = apo?.optString("fallback", "") ?: ""
            } catch (e: Exception) {
                // 忽略
            }
            
            // 构建素材JSON对象
            val materialJson = JSONObject()
            if (title.isNotBlank()) {
                materialJson.put("title", title)
            }
            if (description.isNotBlank()) {
                materialJson.put("desc", description)
            }
            if (imageUrl.isNotBlank()) {
                // imgUrlList 应该是一个数组
                val imgUrlList = JSONArray(listOf(imageUrl))
                materialJson.put("imgUrlList", imgUrlList)
            }
            if (videoUrl.isNotBlank()) {
                // videoUrlList 应该是一个数组
                val videoUrlList = JSONArray(listOf(videoUrl))
                materialJson.put("videoUrlList", videoUrlList)
            }
            if (appName.isNotBlank()) {
                materialJson.put("appName", appName)
            }
            if (publisher.isNotBlank()) {
                materialJson.put("adOwner", publisher)
            }
            if (packageName.isNotBlank()) {
                materialJson.put("packageName", packageName)
            }
            if (deepLinkUrl.isNotBlank()) {
                val deeplinkList: JSONArray = JSONArray(listOf(deepLinkUrl))
                materialJson.put("deeplinkList", deeplinkList)
            }
            if (deepLinkFailUrl.isNotBlank()) {
                val targetUrlList = JSONArray(listOf(deepLinkFailUrl))
                materialJson.put("targetUrlList", targetUrlList)
            }
            return materialJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
