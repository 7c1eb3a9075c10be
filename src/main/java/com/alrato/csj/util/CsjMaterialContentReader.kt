/*
 * Extracts an ad's extended material description by reflection and passes it to
 * AdMaterialParser.logFieldKeys. It reads the ad's field l, tries each named candidate field on it
 * and invokes that field's public xg() method. The first non-null result is normalised to JSON.
 * Every path returns what logFieldKeys returns, including failures, which pass null content; only
 * an exception caught by the outer catch yields null.
 */
package com.alrato.csj.util

import com.homework.alrato.common.tool.AdMaterialParser
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.AlraToSDK
import org.json.JSONObject

internal object CsjMaterialContentReader {

    // 通过反射读取广告对象字段 l 下各素材字段的 xg() 结果
    fun getExtendedMaterialContent(ad: Any?, vararg materialMetaFields: String): String? {
        return try {
            if (ad == null) {
                return AdMaterialParser.logFieldKeys(null, "穿山甲", null)
            }
            // The lookup climbs superclasses, so l may be declared on any ancestor of the ad's
            // runtime class.
            val renderLayer = getPrivateFieldInHierarchy(ad, "l")
                ?: return logPathFailure(ad, "l", ad)
            // Holds fieldName=className for each candidate field found; it is used only in the
            // final failure log.
            val invokeErrors = ArrayList<String>()
            for (fieldName in materialMetaFields) {
                // Candidates are tried in argument order; a missing or unreadable field is skipped
                // without logging.
                val nestedField = getPrivateFieldInHierarchy(renderLayer, fieldName) ?: continue
                invokeErrors.add("$fieldName=${nestedField.javaClass.name}")
                // getMethod finds only public methods, inherited ones included; a candidate
                // without one is passed over silently.
                val xgMethod = runCatching { nestedField.javaClass.getMethod("xg") }.getOrNull()
                if (xgMethod != null) {
                    val invokeResult = runCatching { xgMethod.invoke(nestedField) }
                    // Reflection wraps the target's own exception, so the cause is logged when
                    // present; the loop then continues with the next candidate.
                    invokeResult.exceptionOrNull()?.let { error ->
                        logInvokeFailure(ad, "l.$fieldName.xg()", nestedField, error.cause ?: error)
                    }
                    val metaValue = invokeResult.getOrNull()
                    // The first candidate whose xg() returns non-null wins, even if normalisation
                    // then yields null content.
                    if (metaValue != null) {
                        return AdMaterialParser.logFieldKeys(ad, "穿山甲", normalizeMaterialContent(metaValue))
                    }
                }
            }
            // Reached when no candidate produced a value; for example, candidates "dd" and "yn"
            // are logged as path l.[dd|yn].xg().
            logPathFailure(
                ad = ad,
                path = "l.[${materialMetaFields.joinToString("|")}].xg()",
                current = renderLayer,
                candidateInfo = if (invokeErrors.isEmpty()) "" else invokeErrors.joinToString(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts the material to JSON and removes appName and packageName, then restores them from
     * app_manage only when the advertised package is not this app. If app_manage.package_name
     * matches the host package, neither key is present; if it names another app, packageName and
     * appName are set. Text that is not valid JSON is returned as is, and an empty object gives
     * null.
     */
    private fun normalizeMaterialContent(rawMaterial: Any): String? {
        val normalized = AdMaterialParser.toAdJson(rawMaterial) ?: return null
        val rawJson = runCatching { JSONObject(normalized) }.getOrElse { return normalized }
        // app_manage is read from the raw material, not from the converted JSON, and only when the
        // material is a JSONObject, JSON text or a Map.
        val metaJson = rawMaterial.asJsonObject()
        rawJson.remove("appName")
        rawJson.remove("packageName")
        val appManageJson = metaJson?.optJSONObject("app_manage") ?: return rawJson.toString().takeIf { rawJson.length() > 0 }
        // Both the context's package and the SDK's configured name count as this app; blanks are
        // dropped so an empty name never matches.
        val currentPackageNames = (listOf(AlraToSDK.getContext()?.packageName ?: "", AlraToSDK.getPkgName())).asSequence().filter { !it.isBlank() }.toSet()
        val packageName = appManageJson.optString("package_name").takeIf { it.isNotBlank() }
        if (packageName != null && packageName in currentPackageNames) {
            return rawJson.toString().takeIf { rawJson.length() > 0 }
        }
        packageName?.let { rawJson.put("packageName", it) }
        appManageJson.optString("app_name").takeIf { it.isNotBlank() }?.let { rawJson.put("appName", it) }
        return rawJson.toString().takeIf { rawJson.length() > 0 }
    }
    private fun Any.asJsonObject(): JSONObject? {
        return when (this) {
            is JSONObject -> this
            is String -> runCatching { JSONObject(this) }.getOrNull()
            is Map<*, *> -> runCatching { JSONObject(this) }.getOrNull()
            else -> null
        }
    }

    private fun logInvokeFailure(ad: Any, path: String, current: Any, error: Throwable) {
        if (!AlraToSDK.getDebug() || !AlraToSDK.getDebug()) return
        AlraToLog.logError("素材审核扩展[穿山甲][${ad.javaClass.simpleName}] 调用失败=$path，当前对象=${current.javaClass.name}，异常=${error.javaClass.name}:${error.message}")
    }

    private fun logPathFailure(
        ad: Any,
        path: String,
        current: Any,
        candidateInfo: String = "",
    ): String? {
        if (AlraToSDK.getDebug() && AlraToSDK.getDebug()) {
            val extra = if (candidateInfo.isEmpty()) "" else "，候选对象=$candidateInfo"
            AlraToLog.logDebug("素材审核扩展[穿山甲][${ad.javaClass.simpleName}] 反射链失败=$path，当前对象=${current.javaClass.name}$extra")
        }
        return AdMaterialParser.logFieldKeys(ad, "穿山甲", null)
    }

    /**
     * Returns the first matching field found from the runtime class upward, stopping before
     * Object. Any failure moves on to the superclass, so null means the field was absent or
     * unreadable at every level.
     */
    private fun getPrivateFieldInHierarchy(target: Any, fieldName: String): Any? {
        var currentClass: Class<*>? = target.javaClass
        while (currentClass != null && currentClass != Any::class.java) {
            try {
                val field = currentClass.getDeclaredField(fieldName).apply {
                    isAccessible = true
                }
                return field.get(target)
            } catch (_: Throwable) {
                currentClass = currentClass.superclass
            }
        }
        return null
    }
}
