/*
 * Pulls extended material out of a self-render native ad by following private fields of the
 * response object. The raw value is normalized and then handed to AdMaterialParser.logFieldKeys
 * with the "百度" label. Any exception along the way yields null.
 */
package com.alrato.baidu.util

import com.baidu.mobads.sdk.api.NativeResponse
import com.homework.alrato.common.tool.AdMaterialParser

internal object BDSelfRenderAdMaterialUtil {
    fun getExtendedMaterialContent(adData: NativeResponse?): String? {
        return runCatching {
            // This follows "mAdInstanceInfo" and then "ao"; a missing field or a null value at
            // either step gives null raw material.
            val rawMaterial = readPrivatePath(adData, "mAdInstanceInfo", "ao")
            AdMaterialParser.logFieldKeys(adData, "百度", BDMaterialContentNormalizer.normalize(rawMaterial))
        }.getOrNull()
    }

    /** Follows a chain of private fields, returning null as soon as one is missing. */
    private fun readPrivatePath(root: Any?, vararg fieldNames: String): Any? {
        var current = root
        for (name in fieldNames) {
            // A field that exists but holds null also ends the walk with null.
            current = current?.let { getPrivateFieldInHierarchy(it, name) } ?: return null
        }
        return current
    }

    private fun getPrivateFieldInHierarchy(target: Any, fieldName: String): Any? {
        var clazz: Class<*>? = target.javaClass
        // The search climbs superclasses up to, but not including, Object. Any lookup or access
        // failure moves on to the superclass instead of failing.
        while (clazz != null && clazz != Any::class.java) {
            try {
                val field = clazz.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(target)
            } catch (e: Throwable) {
                clazz = clazz.superclass
            }
        }
        return null
    }
}
