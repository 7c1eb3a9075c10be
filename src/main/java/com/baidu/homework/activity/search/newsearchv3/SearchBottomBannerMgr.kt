/*
 * Keeps per-task strings in one preference entry that holds a JSON object, and reads a task's
 * banner show record back from it. putStringToSP and getStringFromSP both go through getMapFromSP,
 * which parses the whole stored JSON into a map on each call. Each write rebuilds and stores the
 * whole entry through saveMapToSP. getBannerShowRecord reads the task's value under
 * BANNER_XIDI_COLLEGE_TODAY_SHOW_TIMES and splits it into a time and a count.
 */
package com.baidu.homework.activity.search.newsearchv3

import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.common.utils.NumberParseUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.gson.GsonUtils
import java.lang.reflect.Type

class SearchBottomBannerMgr {

    // The stored record has the form "<time>><count>".
    fun getBannerShowRecord(taskId: String): Pair<Long, Int> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(taskId), this, changeQuickRedirect, false, 6797, arrayOf<Class<*>>(String::class.java), Pair::class.java)
        if (result.isSupported) {
            return result.result as Pair<Long, Int>
        }
        // A task with no entry yields the default "0", which splits into one part and so falls
        // through to the default pair below.
        val split = getStringFromSP(
            SearchPreference.BANNER_XIDI_COLLEGE_TODAY_SHOW_TIMES,
            taskId,
            "0"
        )?.let { it.split(">") }
        // Example: a stored "1700000000000>3" splits into two parts and gives Pair(1700000000000,
        // 3); any parts after the second are ignored.
        return if (split?.size!! > 1) {
            val time = NumberParseUtils.parseLong(split!![0])
            val times = NumberParseUtils.parseInt(split[1])
            Pair(time,times)
        } else {
            // With no usable record, a fixed starting time and a count of zero are returned.
            Pair(1672502400000,0)
        }
    }

    fun <T : Enum<T>> getMapFromSP(preference: T): MutableMap<String, String>? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(preference), this, changeQuickRedirect, false, 6800, arrayOf<Class<*>>(Enum::class.java), Map::class.java)
        if (result.isSupported) {
            return result.result as MutableMap<String, String>?
        }
        // The whole preference entry is read and parsed again on every call, and a null parse
        // result becomes a null map.
        val json = PreferenceHelper.getString(preference)
        val mapType: Type = object : TypeToken<Map<String, String>>() {}.type
        return GsonUtils.fromJsonSafe<Any>(json, mapType) as MutableMap<String, String>?
    }

    fun getStringFromSP(preference: SearchPreference, taskId: String, default: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(preference, taskId, default), this, changeQuickRedirect, false, 6798, arrayOf<Class<*>>(Enum::class.java, String::class.java, String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        val map = getMapFromSP(preference)
        // Returns default both when no map can be read and when the map has no key for this task.
        return map?.get(taskId) ?: default
    }

    fun <T : Enum<T>> saveMapToSP(preference: T, map: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf<Any>(preference, map), this, changeQuickRedirect, false, 6801, arrayOf<Class<*>>(Enum::class.java, MutableMap::class.java), Void.TYPE).isSupported) {
            return
        }
        PreferenceHelper.setString(preference, GsonUtils.toJson(map))
    }

    fun putStringToSP(preference: SearchPreference, taskId: String, value: String) {
        if (PatchProxy.proxy(arrayOf<Any>(preference, taskId, value), this, changeQuickRedirect, false, 6799, arrayOf<Class<*>>(Enum::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        val map = getMapFromSP(preference)
        // When no map could be read, a new map holding only this task replaces the stored entry;
        // otherwise the key is added or overwritten and the whole map is written back.
        if (map == null) {
            saveMapToSP(preference, mapOf(Pair(taskId, value)))
        } else {
            map[taskId] = value
            saveMapToSP(preference, map)
        }
    }

    /**
     * Shared instance; it caches nothing, so every read and write goes to the preference.
     */
    companion object {
        @JvmField
        val instance: SearchBottomBannerMgr = SearchBottomBannerMgr()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
