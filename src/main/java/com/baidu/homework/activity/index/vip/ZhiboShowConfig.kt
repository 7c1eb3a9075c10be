package com.baidu.homework.activity.index.vip

import abtest.AbTestFacade
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class ZhiboShowConfig {
    fun buildConfigJson(): String {
        val json = JSONObject()
        json.put("zhibokeshow", AbTestFacade.helper.getString("zhibokeshow", "0"))
        return json.toString()
    }

    fun getShowFlag(): Int = lazyShowFlag.value

    companion object {
        val instance = ZhiboShowConfig()
        @Volatile
        private var filterValue = 1
        private val initialized = AtomicBoolean(false)

        /**
         * The config argument is not read. Every call overwrites the stored value and marks it
         * initialized.
         */
        fun applyFilter(config: ZhiboShowConfig, filter: Int) {
            filterValue = filter
            initialized.set(true)
        }

        private val lazyDefault = lazy {
            if (AbTestFacade.helper.getSettings().getBoolean("bc_fullSearch", false)) 1 else 99
        }

        /**
         * Computed once per process and then reused, so later A/B changes or applyFilter calls do
         * not change the flag. Unparseable values count as 0. Values 1 and 2 take lazyDefault,
         * which is 1 when bc_fullSearch is set and 99 otherwise.
         */
        private val lazyShowFlag: Lazy<Int> = lazy {
            val abTestFlag = runCatching {
                AbTestFacade.helper.getString("index_navigation_vip_zhibo", "0").toInt()
            }.getOrElse { 0 }

            when (abTestFlag) {
                0 -> 0
                1, 2 -> lazyDefault.value
                3 -> 1
                else -> 0
            }
        }
    }
}
