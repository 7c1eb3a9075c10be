/*
 * Keeps the library's one Application in a volatile companion field that CommonCoreConfig.init
 * sets.
 */
package com.dradenor.infra.commoncore.app

import android.app.Application

/**
 * @pkg com.dradenor.infra.commoncore.app
 * @desc App上下文
 */

class ApplicationHolder(val application: Application) {
    companion object {
        @Volatile
        private var instance: ApplicationHolder? = null

        /**
         * Throws a RuntimeException until init has run; there is no fallback value.
         */
        @JvmStatic
        fun getInstance(): ApplicationHolder = instance ?: throw RuntimeException(
                "AbsApplication 没有初始化，需要升级lib_common库 或 调用 CommonCoreConfig.init 初始化")

        @JvmStatic
        internal fun init(context: Application) {
            // Replaces any earlier holder; only CommonCoreConfig's once-guard stops a second call.
            instance = ApplicationHolder(context)
        }
    }
}
