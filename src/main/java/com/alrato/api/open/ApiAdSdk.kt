/*
 * Turns a render model into a JSON string holding its owner logo, image and video URLs, deeplink,
 * target URL and budget. It returns an empty string for a null model or when building the JSON
 * throws.
 */
package com.alrato.api.open

import com.homework.fastad.common.model.RenderModel

import org.json.JSONArray
import org.json.JSONObject

object ApiAdSdk {


    fun generateMaterialInfo(apiAdModel: RenderModel?): String {
        apiAdModel ?: return ""
        try {
            val result = JSONObject()
            // A null logo leaves out the "icon" key, because JSONObject.put with a null value
            // removes the key.
            result.put("icon", apiAdModel.adOwner?.logo)
            val imgList = JSONArray()
            val videoList = JSONArray()
            apiAdModel.adMaterial?.fileList?.forEach {
                // Type 1 files go to imgList. Type 2 files go to videoList, and their preview URL
                // is also added to imgList when it is non-empty. Other types are dropped.
                if (it.fileType == 1) {
                    imgList.put(it.url)
                } else if (it.fileType == 2) {
                    videoList.put(it.url)

                    if (it.videoPreviewUrl.isNullOrEmpty().not()) {
                        imgList.put(it.videoPreviewUrl)
                    }

                }
            }
            result.put("imgList", imgList)
            result.put("videoList", videoList)
            apiAdModel.adMaterial?.apply {
                // Without a deeplink the key holds an empty string.
                result.put("deeplink", deepLink ?: "")
                // targetUrl is cut to at most 4096 characters
                if (targetUrl != null && targetUrl!!.length > 4096) {
                    result.put("targetUrl", targetUrl?.substring(0, 4096))
                } else {
                    // A null targetUrl leaves the key out of the JSON.
                    result.put("targetUrl", targetUrl)
                }
            }
            apiAdModel.adMaterial?.apply {
                // budget is written only when it is non-empty.
                if (budget.isNullOrEmpty().not()) {
                    result.put("budget", apiAdModel.adMaterial.budget)
                }
            }
            return result.toString().replace("&", "\\u0026")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
