package com.dradenor.parent.stat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
/**
 * args may be key-value pairs, or empty to log just the stat id
 */
fun String.log(vararg args: String) {
    val patch = PatchProxy.proxy(arrayOf<Any?>(this, args), null, changeQuickRedirect, true, 50739,
        arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE)
    if (patch.isSupported) {
        return
    }

    // Arguments must come as key-value pairs: an odd count throws instead of dropping the unpaired
    // key, and no arguments logs the bare id.
    if (args.size % 2 > 0) throw RuntimeException("args len ${args.size} is not even number")
    if (args.size == 0) {
        StatisticsLogger.logEvent(this)
    } else {
        // Every element, key or value, is trimmed; "x".log("from", " home ") logs from=home.
        StatisticsLogger.logEventWithParams(this, *args.map {
            it.trim()
        }.toTypedArray())
    }
}
