/*
 * Pulls extended material from template ads (express, splash and reward video) by reading private
 * SDK fields. The raw value is normalized and then handed to AdMaterialParser.logFieldKeys with
 * the "百度" label. Each ad type has its own field chain. Express ads store a JSON string whose
 * first "ad" element is used. Any exception yields null.
 */
package com.alrato.baidu.util

import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.baidu.mobads.sdk.api.SplashAd
import com.homework.alrato.common.tool.AdMaterialParser
import org.json.JSONObject

internal object BDTemplateAdMaterialUtil {

    fun getExtendedMaterialContent(ad: Any?): String? {
        return runCatching {
            // Splash and reward ads differ only in the middle field name. Any other type,
            // including null, passes null to normalize.
            val rawMaterial = when (ad) {
                is ExpressResponse -> getFlowRawMaterial(ad)
                is SplashAd -> readPrivatePath(ad, "mAdProd", "Q", "ao")
                is RewardVideoAd -> readPrivatePath(ad, "mAdProd", "B", "ao")
                else -> null
            }
            AdMaterialParser.logFieldKeys(ad, "百度", BDMaterialContentNormalizer.normalize(rawMaterial))
        }.getOrNull()
    }

    private fun getFlowRawMaterial(expressResponse: ExpressResponse): JSONObject? {
        // The holder field is searched across the whole class hierarchy, but its "p" field is read
        // only from the holder's direct superclass.
        val adHolder = getPrivateFieldInHierarchy(expressResponse, "g") ?: return null
        val rawStr = getPrivateFieldInSuperClass(adHolder, "p") as? String ?: return null
        // A parse failure, a missing "ad" array, or a first element that is not an object each
        // give null.
        return runCatching { JSONObject(rawStr) }
            .getOrNull()
            ?.optJSONArray("ad")
            ?.opt(0)
            ?.takeIf { it is JSONObject } as JSONObject?
    }

    private fun getPrivateFieldInHierarchy(target: Any, fieldName: String): Any? {
        var clazz: Class<*>? = target.javaClass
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

    private fun getPrivateFieldInSuperClass(target: Any, fieldName: String): Any? {
        // Only the direct superclass is checked. A missing field or a failed access becomes null
        // rather than an exception.
        return runCatching {
            val superClass = target.javaClass.superclass ?: return null
            val field = superClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(target)
        }.getOrNull()
    }

    /** Follows a chain of private fields, returning null as soon as one is missing. */
    private fun readPrivatePath(root: Any?, vararg fieldNames: String): Any? {
        var current = root
        for (name in fieldNames) {
            // Any missing or null field in the chain stops the walk and returns null.
            current = current?.let { getPrivateFieldInHierarchy(it, name) } ?: return null
        }
        return current
    }
}
