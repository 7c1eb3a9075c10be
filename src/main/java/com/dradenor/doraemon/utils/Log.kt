/*
 * Prints debug messages prefixed with TAG to standard output, only while PRINT_LOG is true;
 * logEnable toggles it.
 */
package com.dradenor.doraemon.utils

object Log {
    val TAG: String = "ZYB_DORAEMON"

    var PRINT_LOG: Boolean = true

    /**
     * JvmStatic lets Java callers write Log.d(...) instead of going through Log.INSTANCE.
     */
    @kotlin.jvm.JvmStatic
    fun d(msg: String) {
        if (PRINT_LOG) {
            println("$TAG : $msg")
        }
    }

    @kotlin.jvm.JvmStatic
    fun logEnable(enable: Boolean) {
        PRINT_LOG = enable
    }

}
