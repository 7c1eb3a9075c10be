/*
 * Builds a JSON string holding an ad's icon, image URLs and video URLs from a RenderModel. It
 * returns an empty string for null input or when any step throws.
 */
package com.homework.fastad.common.tool

import com.homework.fastad.common.model.RenderModel
import org.json.JSONArray
import org.json.JSONObject

object SdkRender2MaterialInfo {

    fun generateMaterialInfo(apiAdModel: RenderModel?): String {
        if (apiAdModel == null) return ""
        try {
            val jsonObject = JSONObject()
            // The "icon" key is added only when adOwner is non-null.
            apiAdModel.adOwner?.let { adOwner ->
                jsonObject.put("icon", adOwner.logo)
            }
            val imgArray = JSONArray()
            val videoArray = JSONArray()
            // fileType 1 is an image, 2 is a video
            apiAdModel.adMaterial?.fileList?.forEach {
                if (it.fileType == 1) {
                    imgArray.put(it.url)
                } else if (it.fileType == 2) {
                    videoArray.put(it.url)
                    // A video's preview is added to imgList, so that list mixes real images with
                    // previews in file order; e.g. [video V with preview P, image I] gives imgList
                    // [P, I] and videoList [V].
                    if (!it.videoPreviewUrl.isNullOrEmpty()) {
                        imgArray.put(it.videoPreviewUrl)
                    }
                }
            }
            jsonObject.put("imgList", imgArray)
            jsonObject.put("videoList", videoArray)
            return jsonObject.toString().replace("&", "\\u0026")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
