/*
 * Writes error messages to the Android log under the ABLog tag, but only once AbTestGlobals is
 * initialized.
 */
package abtest

import android.util.Log

/**
 * 日志集中管理
 */
object AbLogger {

    /**
     * 错误日志
     */
    fun logError(errorMsg: String) {
        if (!AbTestGlobals.initialized) {
            return
        }

        Log.e("ABLog", errorMsg)
    }
}
