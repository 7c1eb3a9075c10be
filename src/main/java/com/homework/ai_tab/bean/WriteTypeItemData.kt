/*
 * Describes a writing type item with a title, id, default grade index and option list, and inverts
 * its index-to-grades mapping into a grade-to-index lookup that is rebuilt on each call.
 */
package com.homework.ai_tab.bean

import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.NumberParseUtils
import java.io.Serializable

data class WriteTypeItemData(var title: String = "",
                             var id: String = "",
                             var defaultGradeIndex: Int = 0,
                             var list: List<String>? = null,
                             val defaultIndexMapping: Map<String, List<String>>? = null) : Serializable, INoProguard {
    /**
     * 年级与对应索引的映射
     */
    fun getGradeToIndexMap(): Map<String, Int>? {
        return buildGradeToIndexMap(defaultIndexMapping)
    }

    /**
     * 构建年级与对应索引的映射
     *
     * @param defaultIndexMapping 原映射
     * @return 年级与对应索引的映射
     */
    private fun buildGradeToIndexMap(defaultIndexMapping: Map<String, List<String>>?): Map<String, Int>? {
        // Null or empty input yields null rather than an empty map.
        if (defaultIndexMapping.isNullOrEmpty()) {
            return null
        }

        val gradeToIndexMap = LinkedHashMap<String, Int>()

        for ((key, grades) in defaultIndexMapping) {
            for (grade in grades) {
                // Each key is parsed as an int, and a grade listed under two keys keeps the later
                // one, e.g. {"0":["g1"],"1":["g1"]} gives g1 → 1.
                gradeToIndexMap[grade] = NumberParseUtils.parseInt(key)
            }
        }
        return gradeToIndexMap
    }
}
