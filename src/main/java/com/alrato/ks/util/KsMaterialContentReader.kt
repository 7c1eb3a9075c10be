/*
 * Reaches an ad's raw JSON by reflection (mAdTemplate, then its mOriginJString) and parses only
 * the first element of the "adInfo" array. It then collects text fields, image and video URLs,
 * landing and deep links and a download URL, and returns them as one JSON string. Base info,
 * material and conversion data are each parsed in their own try block, so a failure in one keeps
 * the values already read and moves on. A final step reads the same conversion fields from the
 * template's reflected adInfoList objects and merges them in. Link and media collections are
 * insertion-ordered sets, so repeated URLs appear once.
 */
package com.alrato.ks.util

import com.homework.alrato.util.AlraToLog
import debug.DebugConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * 通过反射读取快手广告对象中的原始广告数据，解析出广告物料内容
 */
object KsMaterialContentReader {

    /**
     * Skips null and whitespace-only values; the set drops duplicates, so a cover URL shared by
     * two features is stored once.
     */
    private fun addNotBlank(set: MutableSet<String>, value: String?) {
        if (value != null && !value.isBlank()) {
            set.add(value)
        }
    }

    /**
     * Tries keys in the given order and returns the first non-blank value; optString yields an
     * empty string for a missing key, so absent keys are passed over, and null means none had
     * text.
     */
    private fun firstNotBlank(jsonObject: JSONObject, vararg keys: String): String? {
        for (k in keys) {
            val v = jsonObject.optString(k)
            if (!v.isBlank()) return v
        }
        return null
    }

    /**
     * 沿类继承链查找并读取私有字段，读取失败或值为 null 时继续查找父类
     */
    private fun getPrivateFieldInHierarchy(target: Any, fieldName: String): Any? {
        // getDeclaredField only sees fields declared on that exact class, so the loop climbs
        // superclasses, stopping before Object; any reflection error or a null value counts as not
        // found and the search continues upward.
        var c: Class<*>? = target.javaClass
        while (c != null && c != Any::class.java) {
            val current: Class<*> = c
            val v = runCatching {
                val f = current.getDeclaredField(fieldName)
                f.isAccessible = true
                f.get(target)
            }.getOrNull()
            if (v != null) return v
            c = c.superclass
        }
        return null
    }

    /**
     * 忽略查询参数和锚点后，按文件后缀判断是否为视频地址
     */
    private fun looksLikeVideoUrl(url: String?): Boolean {
        if (url == null) return false
        // Query and fragment are cut before matching, e.g. "a/clip.MP4?t=1#x" becomes "a/clip.mp4"
        // and matches ".mp4".
        val pathOnly = url.substringBefore('?').let { it.substringBefore('#') }.lowercase()
        return pathOnly.endsWith(".mp4") ||
            pathOnly.endsWith(".m3u8") ||
            pathOnly.endsWith(".mov") ||
            pathOnly.endsWith(".webm") ||
            pathOnly.endsWith(".flv") ||
            pathOnly.endsWith(".avi") ||
            pathOnly.endsWith(".3gp") ||
            pathOnly.endsWith(".mkv")
    }

    /**
     * 获取快手广告物料内容（文字、图片、视频、跳转链接等），以 JSON 字符串返回
     *
     */
    fun getMaterialContent(ad: Any?): String? {
        if (ad == null) return null
        // Without the template field nothing can be read, so the result is null.
        val template = getPrivateFieldInHierarchy(ad, "mAdTemplate") ?: return null
        val adObject = try {
            // A missing or non-String value returns null; malformed JSON throws and is caught
            // below, also giving null.
            val jString = getPrivateFieldInHierarchy(template, "mOriginJString") as? String ?: return null
            val adInfoArry =   JSONObject(jString).optJSONArray("adInfo")
            adInfoArry?.opt(0) as? JSONObject ?: return null
        }catch (e:Exception){
            e.printStackTrace()
            return null
        }

        val imgUrlList = mutableSetOf<String>()
        val videoUrlList = mutableSetOf<String>()

        /**
         * 标题
         */
        var title: String? = null
        /**
         * 描述
         */
        var desc: String? = null

        /**
         * 广告主
         */
        var adOwner: String? = null
        /**
         * 应用名称
         */
        var appName: String? = null
        /**
         * 包名
         */
        var packageName: String? = null
        /**
         * 应用下载地址
         */
        var downLoadUrl: String? = null
        // On a parse error this block only logs when debugging is on and keeps any fields already
        // set; only a failure inside the logging itself aborts with null.
        try {
            val adBaseInfo =  adObject.optJSONObject("adBaseInfo")
            title =   adBaseInfo?.let { firstNotBlank(it, "adTitle", "productName") }
            // optString returns an empty string for a missing key, so desc, packageName and
            // adOwner may be empty here; blanks are filtered when the result is built.
            desc =   adBaseInfo?.optString("adDescription")
            appName =   adBaseInfo?.let { firstNotBlank(it, "realAppName", "appName", "productName") }
            packageName =   adBaseInfo?.optString("appPackageName")
            adOwner =   adBaseInfo?.optString("corporationName")
            val appIconUrl =   adBaseInfo?.optString("appIconUrl")
            addNotBlank(imgUrlList, appIconUrl)
            val downloadSafeInfo = adObject.optJSONObject("downloadSafeInfo")
            // downloadSafeInfo is used only as a fallback when the adBaseInfo value is blank.
            if (appName.isNullOrBlank()) {
                appName = downloadSafeInfo?.optString("appName")
            }
            if (adOwner.isNullOrBlank()) {
                adOwner = downloadSafeInfo?.optString("corporationName")
            }
        }catch (e:Exception){
            try {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("解析adBaseInfo异常")
                }
            } catch (logError: Exception) {
                logError.printStackTrace()
                return null
            }
        }
        /**
         * 广告物料
         */
        try {
            val adMaterialInfo =  adObject.optJSONObject("adMaterialInfo")
            // Defaults to 0 when adMaterialInfo or the key is missing, which leaves classification
            // to the URL suffix.
            val materialType =   adMaterialInfo?.optInt("materialType") ?: 0
            val materialFeatureArr = adMaterialInfo?.optJSONArray("materialFeature")
            val materialFeatureLength = materialFeatureArr?.length() ?: 0
            for (i in 0 until materialFeatureLength) {
                val item = materialFeatureArr?.optJSONObject(i) ?: continue
                val materialUrl = item.optString("materialUrl")
                // materialType=1 为视频时，materialUrl 为视频文件
                val isVideo = materialType == 1 || looksLikeVideoUrl(materialUrl)
                if (isVideo) {
                    addNotBlank(videoUrlList, materialUrl)
                } else {
                    addNotBlank(imgUrlList, materialUrl)
                }
                // Cover and first-frame URLs always go to the image list, whichever list the
                // material URL went to.
                addNotBlank(imgUrlList, item.optString("coverUrl"))
                addNotBlank(imgUrlList, item.optString("firstFrame"))
            }
            val advertiserInfo =   adObject.optJSONObject("advertiserInfo")
            val portraitUrl =   advertiserInfo?.optString("portraitUrl")
            addNotBlank(imgUrlList, portraitUrl)
        }catch (e:Exception){
            try {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("解析adMaterialInfo异常")
                }
            } catch (logError: Exception) {
                logError.printStackTrace()
                return null
            }
        }

        /**
         * 应用转化链路，跳转信息
         */
        var h5Url: String? = null
        var kwaiLandingPageUrl: String? = null
        var deeplinkUrl: String? = null
        var marketUrl: String? = null
        var appDownloadUrl: String? = null
        var playableUrl: String? = null
        var universalLinkValue :String? = null
        // Each link stays null if adConversionInfo is absent, or empty if only the key is missing;
        // the sets below ignore both.
        try {
            val adConversionInfo = adObject.optJSONObject("adConversionInfo")
            h5Url =   adConversionInfo?.optString("h5Url")
            kwaiLandingPageUrl =   adConversionInfo?.optString("kwaiLandingPageUrl")
            deeplinkUrl =   adConversionInfo?.optString("deeplinkUrl")
            marketUrl =   adConversionInfo?.optString("marketUrl")
            appDownloadUrl =   adConversionInfo?.optString("appDownloadUrl")
            playableUrl =   adConversionInfo?.optString("playableUrl")
            universalLinkValue =   adConversionInfo?.optJSONObject("smallAppDirectJumpConfig")?.optString("universalLink")
        }catch (e:Exception){
            try {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("解析adConversionInfo异常")
                }
            } catch (logError: Exception) {
                logError.printStackTrace()
                return null
            }
        }

        try {
            // 通过反射读取 mAdTemplate.adInfoList[0] 上的转化信息字段
            val adInfoList = getPrivateFieldInHierarchy(template, "adInfoList") as? List<*>
            val adInfo = adInfoList?.let { it.firstOrNull() }
            val adConversionInfo = adInfo?.let { getPrivateFieldInHierarchy(it, "adConversionInfo") }
            val deeplinkConfList = adConversionInfo?.let { getPrivateFieldInHierarchy(it, "deeplinkConf") } as? Iterable<*>

            // JSON values are added before the reflected ones, so they come first in the output
            // and equal URLs from both sources collapse to one entry.
            val targetUrlPre = mutableSetOf<String>()
            addNotBlank(targetUrlPre, h5Url)
            addNotBlank(targetUrlPre, kwaiLandingPageUrl)
            addNotBlank(targetUrlPre, playableUrl)
            addNotBlank(targetUrlPre, adConversionInfo?.let { getPrivateFieldInHierarchy(it, "h5Url") } as? String)
            addNotBlank(targetUrlPre, adConversionInfo?.let { getPrivateFieldInHierarchy(it, "kwaiLandingPageUrl") } as? String)
            addNotBlank(targetUrlPre, adConversionInfo?.let { getPrivateFieldInHierarchy(it, "playableUrl") } as? String)

            val deepLinkUrlPre = mutableSetOf<String>()

            addNotBlank(deepLinkUrlPre, deeplinkUrl)
            addNotBlank(deepLinkUrlPre, marketUrl)
            addNotBlank(deepLinkUrlPre, universalLinkValue)
            addNotBlank(deepLinkUrlPre, adConversionInfo?.let { getPrivateFieldInHierarchy(it, "deeplinkUrl") } as? String)
            addNotBlank(deepLinkUrlPre, adConversionInfo?.let { getPrivateFieldInHierarchy(it, "marketUrl") } as? String)
            // Each deeplinkConf entry adds its own url field; null entries or ones without a
            // String url are skipped.
            deeplinkConfList?.forEach { deeplinkConfItem ->
                addNotBlank(deepLinkUrlPre, deeplinkConfItem?.let { getPrivateFieldInHierarchy(it, "url") } as? String)
            }

            // The JSON download URL takes priority, and the reflected field is read only when it
            // is blank.
            if (appDownloadUrl.isNullOrBlank()) {
                appDownloadUrl = adConversionInfo?.let { getPrivateFieldInHierarchy(it, "appDownloadUrl") } as? String
            }

            // Keys are added only for non-blank values or non-empty sets, so an ad with no
            // readable data yields "{}"; the download link is stored under "downLoadUrl".
            return JSONObject().apply {
                if (!title.isNullOrBlank()) put("title", title)
                if (!desc.isNullOrBlank()) put("desc", desc)
                if (imgUrlList.isNotEmpty()) put("imgUrlList", JSONArray(imgUrlList.toList()))
                if (videoUrlList.isNotEmpty()) put("videoUrlList", JSONArray(videoUrlList.toList()))
                if (targetUrlPre.isNotEmpty()) put("targetUrlList", JSONArray(targetUrlPre))
                if (deepLinkUrlPre.isNotEmpty()) put("deeplinkList", JSONArray(deepLinkUrlPre))
                if (!adOwner.isNullOrBlank()) put("adOwner", adOwner)
                if (!appName.isNullOrBlank()) put("appName", appName)
                if (!packageName.isNullOrBlank()) put("packageName", packageName)
                if (!appDownloadUrl.isNullOrBlank()) put("downLoadUrl", appDownloadUrl)
            }.toString()
        } catch (e: Exception) {
            // Any error during reflection or output building makes the whole result null, even if
            // earlier sections succeeded.
            e.printStackTrace()
            return null
        }
    }
}
