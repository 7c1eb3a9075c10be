/*
 * Builds a JSON object of A/B test values for a search business type. The type picks a list of
 * experiment keys from a stored AbKeys record, and each key is mapped to its current value from
 * AbTestFacade. buildAbJson drives the flow and calls buildAbMap for the lookups. Both methods can
 * be taken over by patch hooks, and so can the map-building step inside buildAbJson.
 */
package com.baidu.homework.activity.search.newsearchv3.utils

import abtest.AbTestFacade
import com.baidu.homework.activity.search.newsearchv3.core.SearchAbPreference
import com.baidu.homework.activity.search.newsearchv3.model.SearchConfig.AbKeys
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils

object SearchAbUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun buildAbJson(@DraroLioBizAbKey businessType: String?): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(businessType),
            null,
            changeQuickRedirect,
            true,
            8599,
            arrayOf<Class<*>?>(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // This second hook covers only the map-building step, so a patch can supply the map while
        // the JSON serialization below still runs.
        val mapResult = PatchProxy.proxy(
            arrayOf<Any?>(businessType),
            null,
            changeQuickRedirect,
            true,
            8600,
            arrayOf<Class<*>?>(String::class.java),
            Map::class.java
        )
        // Three cases end in an empty map rather than an error: an empty type, a null result from
        // fromJsonSafe, and a type outside the seven listed names.
        val abMap: Map<*, *>? = if (mapResult.isSupported) {
            mapResult.result as Map<*, *>?
        } else if (businessType!!.length == 0) {
            LinkedHashMap<String, String>()
        } else {
            val holder = GsonUtils.fromJsonSafe(
                PreferenceHelper.getString(SearchAbPreference.SEARCH_BIZ_INPUT_AB_KEYS),
                AbKeys::class.java
            )
            if (holder == null) {
                LinkedHashMap<String, String>()
            } else {
                when (businessType) {
                    "single" -> buildAbMap(holder.single)
                    "allcorner" -> buildAbMap(holder.allcorner)
                    "whole" -> buildAbMap(holder.whole)
                    "collegewhole" -> buildAbMap(holder.collegewhole)
                    "correct" -> buildAbMap(holder.correct)
                    "translate" -> buildAbMap(holder.translate)
                    "collegesingle" -> buildAbMap(holder.collegesingle)
                    else -> LinkedHashMap<String, String>()
                }
            }
        }
        return GsonUtils.toJson(abMap)
    }

    /**
     * Looks up each key in list order, so every key gets an entry even when it has no value. For
     * example, keys [k1, k2] where only k1 has an item with value v give {k1: v, k2: ""}. A
     * repeated key keeps a single entry.
     */
    fun buildAbMap(abKeys: List<String>): Map<String, String> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(abKeys),
            this,
            changeQuickRedirect,
            false,
            8601,
            arrayOf<Class<*>?>(List::class.java),
            Map::class.java
        )
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        return LinkedHashMap<String, String>().also { map ->
            abKeys.forEach { key ->
                map[key] = AbTestFacade.helper.getItem(key)?.value ?: ""
            }
        }
    }
}
