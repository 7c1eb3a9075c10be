/*
 * Wraps StatisticsLogger.logEvent in a String extension that uses the receiver as the event name
 * and the varargs as trimmed key-value pairs.
 */
package com.zhihu.matisse.community.helper

import com.baidu.homework.common.statistics.StatisticsLogger

/**
 * 对一些通用统计打点的封装
 *
 */
object StatisticsEvents {

    internal fun String.log(vararg args: String) {
        // An odd count, for example three args, throws before anything is logged.
        if (args.size % 2 > 0) {
            throw RuntimeException("args len ${args.size} is not even number")
        }
        if (args.isEmpty()) {
            StatisticsLogger.logEvent(this)
        } else {
            val argsTrim = Array(args.size) { i ->
                args[i].trim()
            }
            StatisticsLogger.logEvent(this, *argsTrim)
        }
    }

    const val F5D_043: String = "F5D_043"
    const val F5D_044: String = "F5D_044"
}
