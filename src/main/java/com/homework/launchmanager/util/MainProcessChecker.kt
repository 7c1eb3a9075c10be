/*
 * Reports whether code runs in the app's main process, whose name equals the package name exactly.
 */
package com.homework.launchmanager.util

import android.content.Context
import com.baidu.homework.common.utils.AppIdProvider

object MainProcessChecker {
    var processName = ""
        private set

    fun isMainProcess(context: Context): Boolean {
        val p = AppIdProvider.getCurrentProcessName(context)
        // Secondary processes are named "<package>:<suffix>"
        if (p.contains(":")) {
            return false
        }
        // Any other name without a colon also counts as not main.
        return p == context.getPackageName()
    }
}
