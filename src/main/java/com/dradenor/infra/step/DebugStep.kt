/*
 * Records an ordered trail of debug steps plus a map of global info, accepting only keys that are
 * String constants of the given class marked with StepKey or StepGlobalInfoKey. The allowed keys
 * are read by reflection when the object is built, and construction throws if a value repeats
 * within either group. step appends "key" or "key:value" to a comma-separated buffer,
 * putGlobalInfo stores pairs, and toString joins both as "info_|_steps". clear empties only the
 * step trail; global info stays.
 */
package com.dradenor.infra.step

import android.text.TextUtils
import kotlin.jvm.JvmOverloads

class DebugStep<T>(private val clazz: Class<T>) {
    var enableLog = false
    /**
     * Values come from get(null), so annotated fields must be static; list order follows
     * declaredFields.
     */
    private val keys: List<String> = getValidKeys()
    private val globalInfoKeys: List<String> = getValidGlobalInfoKeys()
    /**
     * StringBuffer synchronizes each single call, not a whole step() sequence.
     */
    private val sb = StringBuffer()

    // 全局info
    private val infoMap = LinkedHashMap<String, String>()

    private fun getValidKeys(): List<String> {
        val fields = clazz.declaredFields.filter {
            it.isAnnotationPresent(StepKey::class.java)
        }
        val list = fields.map {
            // 获取字段值，即变量名定义的String 值
            it.get(null) as String
        }
        checkUniqueKeys(list)
        return list
    }

    private fun getValidGlobalInfoKeys(): List<String> {
        val fields = clazz.declaredFields.filter {
            it.isAnnotationPresent(StepGlobalInfoKey::class.java)
        }
        val list = fields.map {
            // 获取字段值，即变量名定义的String 值
            it.get(null) as String
        }
        checkUniqueKeys(list)
        return list
    }

    private fun checkUniqueKeys(keys: List<String>) {
        val duplicates = findDuplicates(keys)
        if (duplicates.isNotEmpty()) {
            throw RuntimeException("Keys must be unique! $duplicates")
        }
    }

    /**
     * Returns each repeated value once, in order of its second appearance; for [a, b, a, a] the
     * result is [a].
     */
    private fun findDuplicates(list: List<String>): List<String> {
        val set = LinkedHashSet<String>()
        val duplicates = LinkedHashSet<String>()
        for (element in list) {
            if (!set.add(element)) {
                duplicates.add(element)
            }
        }
        return duplicates.toList()
    }

    /**
     * Takes the first declared field whose static value equals key; a match without StepKey also
     * yields the fallback text.
     */
    private fun getDescription(key: String): String {
        val desc = clazz.declaredFields.find {
            it.get(null) as? String == key
        }
        return desc?.getAnnotation(StepKey::class.java)?.description
            ?: "description is not found"
    }

    fun clear() {
        sb.setLength(0)
    }

    /**
     * 导出当前合法的key
     */
    @Throws(IllegalAccessException::class)
    fun exportConfig(): Map<String, Any> {
        // Maps each annotated key to its description under "globalInfo" and "stepKeys"; a missing
        // description gives "".
        val result = mutableMapOf<String, Any>()

        // 导出 StepGlobalInfoKey
        val globalInfoMap = LinkedHashMap<String, String>()
        clazz.declaredFields.filter {
            it.isAnnotationPresent(StepGlobalInfoKey::class.java)
        }.forEach { field ->
            val key = field.get(null) as String
            val desc = field.getAnnotation(StepGlobalInfoKey::class.java)?.description ?: ""
            globalInfoMap[key] = desc
        }
        result["globalInfo"] = globalInfoMap

        // 导出 StepKey
        val stepKeyMap = LinkedHashMap<String, String>()
        clazz.declaredFields.filter {
            it.isAnnotationPresent(StepKey::class.java)
        }.forEach { field ->
            val key = field.get(null) as String
            val desc = field.getAnnotation(StepKey::class.java)?.description ?: ""
            stepKeyMap[key] = desc
        }
        result["stepKeys"] = stepKeyMap

        return result
    }

    /**
     * 设置全局info
     */
    fun putGlobalInfo(key: String, value: String) {
        // Reusing a key replaces its value but keeps its first insertion position.
        if (globalInfoKeys.contains(key).not()) {
            throw IllegalArgumentException("key必须在 ${clazz.simpleName} 中定义，且是String 类型, 并且用@StepGlobalInfoKey 注解修饰")
        }
        infoMap[key] = value
    }

    @JvmOverloads
    fun step(key: String, value: String = "") {
        if (keys.contains(key).not()) {
            throw IllegalArgumentException("key必须在 ${clazz.simpleName} 中定义，且是String 类型, 并且用@StepKey 注解修饰")
        }
        // An empty value records the bare key: step("A") then step("B", "1") gives "A,B:1".
        val info = if (TextUtils.isEmpty(value)) {
            key
        } else {
            "$key:$value"
        }
        // The comma goes only between entries, never before the first.
        if (sb.isNotEmpty()) {
            sb.append(',')
        }
        sb.append(info)

        if (enableLog) {
            clazz.simpleName
            val desc = getDescription(key)
            val step = "step: $key, $desc:$value"
        }
    }

    private fun globalInfo(): String {
        return infoMap.entries.joinToString(", ") { "${it.key}=${it.value}" }
    }

    override fun toString(): String {
        // With info {u=1} and steps "A,B:1" this gives "u=1_|_A,B:1"; with no info the result
        // starts with "_|_".
        return "${globalInfo()}_|_$sb"
    }
}
