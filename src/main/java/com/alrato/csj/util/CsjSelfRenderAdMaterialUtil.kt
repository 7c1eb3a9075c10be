/*
 * Builds material descriptions for self-rendered feed ads. getNativeMaterialContent serialises the
 * ad's public getters into a JSON string, and getExtendedMaterialContent hands reflective
 * extraction to CsjMaterialContentReader with candidate fields dd and yn. On exceptions they
 * return "" and null respectively.
 */
package com.alrato.csj.util

import android.text.TextUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import org.json.JSONArray
import org.json.JSONObject

internal object CsjSelfRenderAdMaterialUtil {

    fun getNativeMaterialContent(ad: TTFeedAd): String {
        // Any exception while reading getters or building JSON yields "", never partial JSON.
        return runCatching {
            JSONObject().apply {
                // With org.json, putting a null value removes the key, so getters that return null
                // leave no entry.
                put("title", ad.title)
                put("source", ad.source)
                put("appCommentNum", ad.appCommentNum)
                put("appScore", ad.appScore)
                put("appSize", ad.appSize)
                put("buttonText", ad.buttonText)
                val complianceInfo = ad.complianceInfo
                // The compliance object appears only when the ad supplies one.
                if (complianceInfo != null) {
                    put(
                        "complianceInfo",
                        JSONObject().apply {
                            put("appName", complianceInfo.appName)
                            put("appVersion", complianceInfo.appVersion)
                            put("developerName", complianceInfo.developerName)
                            put("functionDescUrl", complianceInfo.functionDescUrl)
                            put("permissionUrl", complianceInfo.permissionUrl)
                            put("privacyUrl", complianceInfo.privacyUrl)
                        }
                    )
                }
                put("description", ad.description)
                // Icon and cover images are kept only when valid with a non-empty URL, and only
                // the URL string is stored.
                ad.icon?.takeIf { it.isValid && !TextUtils.isEmpty(it.imageUrl) }?.let { icon ->
                    put("icon", icon.imageUrl)
                }
                // imageDetList is written only if at least one image passes the checks; if every
                // image is invalid, the key is absent.
                if (ad.imageList.isNotEmpty()) {
                    val imageArray = JSONArray()
                    ad.imageList.forEach { image ->
                        if (image != null && image.isValid && !TextUtils.isEmpty(image.imageUrl)) {
                            imageArray.put(
                                JSONObject().apply {
                                    put("width", image.width)
                                    put("height", image.height)
                                    put("imageURL", image.imageUrl)
                                }
                            )
                        }
                    }
                    if (imageArray.length() > 0) {
                        put("imageDetList", imageArray)
                    }
                }
                put("imageMode", ad.imageMode)
                put("interactionType", ad.interactionType)
                ad.videoCoverImage?.takeIf { it.isValid && !TextUtils.isEmpty(it.imageUrl) }
                    ?.let { coverImage ->
                        put("videoCoverImage", coverImage.imageUrl)
                    }
                // A video entry needs a non-empty video URL, and its duration is taken from the ad
                // rather than from the video object.
                ad.customVideo?.takeIf { !TextUtils.isEmpty(it.videoUrl) }?.let { video ->
                    put(
                        "video",
                        JSONObject().apply {
                            put("url", video.videoUrl)
                            put("duration", ad.videoDuration)
                        }
                    )
                }
            }.toString()
        }.getOrDefault("")
    }

    /**
     * runCatching also turns Throwables that the reader's own catch of Exception misses into null.
     */
    fun getExtendedMaterialContent(ad: TTFeedAd?): String? {
        return runCatching {
            CsjMaterialContentReader.getExtendedMaterialContent(ad, "dd", "yn")
        }.getOrNull()
    }
}
