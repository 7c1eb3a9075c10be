/*
 * Provides String extensions that hand events to StatsManager: one logs a bare event, the other
 * logs the receiver as the event name with key/value pairs.
 */
@file:JvmName("BPointKt")

package com.dradenor.jump.utils

import com.baidu.homework.common.stat.StatsManager
import com.baidu.homework.common.utils.NumberParser

/**
 * The receiver string is ignored here; only the event argument is logged.
 */
fun String.log(event: String) {
    StatsManager.logNoParamEvent(event)
}


fun String.log(vararg args: String) {
    // An odd count, such as ("type") alone, throws before anything is logged.
    if (args.size % 2 > 0) {
        throw RuntimeException("args len ${args.size} is not even number")
    }
    if (args.isEmpty()) {
        StatsManager.logNoParamEvent(this)
    } else {
        try {
            val kv = mutableListOf<String>()
            // 参数按 key/value 成对传入，"type" 对应的值需要转换
            args.forEachIndexed { index, s ->
                var arg = s
                // For ("type", "3"), the 3 is parsed (a non-number becomes 1) and replaced by
                // getNormalType() of it. Any failure while logging is swallowed.
                if (index >= 1 && args[index - 1] == "type") {
                    arg = NumberParser.parseIntOrDefault(s, 1).getNormalType().toString()
                }
                kv.add(arg)
            }
            StatsManager.logParamsEvent(this, *kv.toTypedArray())
        } catch (ignored: Throwable) {
        }
    }
}
