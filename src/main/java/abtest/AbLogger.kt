package abtest

import android.util.Log

/**
 * 日志集中管理
 */
class AbLogger {
    companion object {
        /**
         * The logger under the name Java callers use.
         */
        @JvmField
        val instance: Companion = this

        /**
         * 错误日志
         */
        @JvmStatic
        fun logError(errorMsg: String) {
            // Errors are dropped until AbTestGlobals.initialized is true.
            if (!AbTestGlobals.initialized) {
                return
            }

            Log.e("ABLog", errorMsg)
        }
    }
}
