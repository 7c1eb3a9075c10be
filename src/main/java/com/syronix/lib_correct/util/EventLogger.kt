/*
 * Sends a named stats event whose arguments alternate key and value. It rejects an odd argument
 * count and logs parameterless events through a separate call. Any exception thrown while logging
 * is printed and reported.
 */
package com.syronix.lib_correct.util

import com.baidu.homework.common.stat.StatsManager
import com.dradenor.base.ExceptionReporter
import org.json.JSONObject

fun String.logEvent(vararg args: String){
    // With three arguments the last key would have no value, so the call throws before anything is
    // logged.
    if (args.size % 2 > 0) {
        throw RuntimeException("args len " + args.size.toString() + " is not even number")
    }
    checkEvent(this, *args)
    if (args.isEmpty()) {
        StatsManager.logNoParamEvent(this)
        return
    }
    try {
        StatsManager.logParamsEvent(this, *args)
        val jSONObject = JSONObject()
        var i = 0
        while (i < args.size) {
            jSONObject.put(args[i], args[i + 1])
            i += 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ExceptionReporter.report(e)
    }

}

fun checkEvent(event: String, vararg args: String) {}
