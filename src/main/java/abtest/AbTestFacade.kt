/*
 * Gives static read access to cached AB experiment items through a companion object that reads
 * CacheHolder under its lock. findItem is the core lookup, and every single-key getter goes
 * through it. So each lookup of an item with hits remaining uses up one hit and sends a report.
 * The typed getters also check the item's type field, and return a fallback or null when it does
 * not match.
 */
package abtest

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.homework.abtest.model.ABItemBean

/**
 * AB实验数据的外观类，对外提供查询功能。
 */
class AbTestFacade {

    /**
     * 上下文
     */
    @JvmField
    var application: Application? = null

    /**
     * 上下文
     */
    val context: Context?
        get() = application

    /**
     * AbTestHelper，查询实现
     */
    companion object AbTestHelper {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * The query helper itself, under the name its callers use.
         */
        @JvmField
        val helper: AbTestHelper = this

        /**
         * 获取所有查询的实体列表
         */
        @Deprecated("getAllABItemBeans方法已废弃，请使用getABItemBeans方法替代，传入需要查询的key列表")
        @JvmStatic
        fun getAllItems(): List<ABItemBean?> {
            val cc = CacheHolder
            // The list is built while the lock is held, so it cannot change partway through the
            // copy.
            val list = synchronized(cc.lock) {
                cc.items().values.toList()
            }
            AbLogger.logError("AbTest getAllABItemBeans: $list")
            return list
        }

        /**
         * 获取单个实验的实体，命中剩余次数大于0时扣减并上报
         */
        @JvmStatic
        fun findItem(key: String): ABItemBean? {
            // An empty key skips the cache entirely and yields null.
            val item = if (TextUtils.isEmpty(key)) {
                null
            } else {
                synchronized(CacheHolder.lock) {
                    val found = CacheHolder.items()[key]
                    // The decrement and the report share one locked block, so concurrent lookups
                    // cannot both use up the same hit. For example, a count of 1 becomes 0 and is
                    // reported once.
                    if (found != null && found.hitRemainCount > 0) {
                        found.hitRemainCount = found.hitRemainCount - 1
                        val json = ItemJsonConverter.toJson(found).toString()
                        AbTestStats.report("DT9_002", json)
                    }
                    // The item is returned even when its remaining count is already zero; only the
                    // decrement and the report are skipped.
                    found
                }
            }
            AbLogger.logError("AbTest getABItemBean: $key=$item")
            return item
        }

        /**
         * findItem under the name its callers use.
         */
        @JvmStatic
        fun getItem(key: String): ABItemBean? = findItem(key)

        /**
         * The value of the item under key, or fallback when there is none.
         */
        @JvmStatic
        fun getItem(key: String, fallback: String): String = findItem(key)?.value ?: fallback

        /**
         * getItem(key, fallback) under the name its callers use.
         */
        @JvmStatic
        fun getString(key: String, fallback: String): String = getItem(key, fallback)

        /**
         * 获取json类型实验的值，实验不存在、类型不符或解析失败时返回null
         */
        @JvmStatic
        fun <C> getJsonValue(clz: Class<C>, key: String): C? {
            val item = findItem(key)
            // Only items whose type is "5" are parsed as JSON.
            if (item == null || "5" != item.type) {
                return null
            }
            try {
                // A new Gson is created on each call, and any parse exception is swallowed so that
                // null is returned.
                return Gson().fromJson<C>(item.value, clz)
            } catch (e: Exception) {
                // 解析失败时返回null
            }
            return null
        }

        /**
         * 获取单个普通动态化实验的字符串值
         */
        @JvmStatic
        fun getStringValue(key: String, fallback: String): String {
            val item = findItem(key)
            // Only items whose type is "1" yield their value; any other type gives the fallback.
            return if (item == null || "1" != item.type) {
                fallback
            } else {
                item.value
            }
        }

        /**
         * 是否初始化
         */
        @JvmStatic
        fun isInitialized(): Boolean {
            // Checks that config and reporter are set, not the initialized flag that AbLogger
            // checks.
            return AbTestGlobals.config != null && AbTestGlobals.reporter != null
        }
    }
}
