package com.homework.fastad.common.tool

import org.json.JSONObject

object AdUtils {
    /**
     * The material content of an SDK ad (a JSON object) with its extended content added under
     * "extendContent"; the material alone when there is no extended content or it is no JSON object.
     */
    @JvmStatic
    fun combineContent(material: String, extended: String): String {
        if (extended.isEmpty()) {
            return material
        }
        return runCatching { JSONObject(material).put("extendContent", extended).toString() }.getOrDefault(material)
    }
}
