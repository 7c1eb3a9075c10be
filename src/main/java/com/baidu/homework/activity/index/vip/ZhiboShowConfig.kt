/*
 * Holds the switches for one entry. showFlag is computed once from the index_navigation_vip_zhibo
 * A/B string, and filterValue is written by FilterFetchCoroutine through applyFilter.
 * buildConfigJson reports the raw zhibokeshow A/B string as a JSON object. The lazy values are
 * never recomputed after their first read.
 */
package com.baidu.homework.activity.index.vip

import abtest.AbTestFacade
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper
import org.json.JSONObject
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean

object ZhiboShowConfig {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun buildConfigJson(): String {
        val json = JSONObject()
        json.put("zhibokeshow", AbTestFacade.helper.getString("zhibokeshow", "0"))
        return json.toString()
    }

    val showFlag: Int get() = lazyShowFlag.value

        val instance = ZhiboShowConfig
        @Volatile
        @JvmField
        var filterValue = 1
        val initialized = AtomicBoolean(false)

        /** The scope InitActivityLaunchTask runs FilterFetchCoroutine in, made on first use. */
        val scopeDelegate = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

        /**
         * Writes filterValue before setting initialized, so a thread that sees initialized as true
         * and then reads filterValue gets the new value.
         */
        fun applyFilter(config: ZhiboShowConfig, filter: Int) {
            filterValue = filter
            initialized.set(true)
        }

        private val lazyDefault = lazy {
            if (ComplianceModeHelper.isAbSwitchOn("bc_fullSearch")) 1 else 99
        }

        /**
         * A non-numeric or unknown flag gives 0; "1" or "2" give lazyDefault (for example 99 when
         * bc_fullSearch is off); "3" gives 1.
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
