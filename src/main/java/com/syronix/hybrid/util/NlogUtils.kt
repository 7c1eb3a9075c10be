package com.syronix.hybrid.util

import com.syronix.hybrid.stat.HybridStat

/**
 * Statistics events that pages send through the log actions; they go out as hybrid statistics
 * (HybridStat) with the given sample percentage.
 */
object NlogUtils {

    /**
     * params are key, value pairs.
     */
    @JvmStatic
    fun statDeprecated(event: String?, percent: Int, vararg params: String?) {
        send(event, percent, params)
    }

    /**
     * type is the kind of the event, sent as "actionType".
     */
    @JvmStatic
    fun statNlog(event: String?, type: Any?, vararg params: String?) {
        send(event, 100, arrayOf("actionType", type?.toString() ?: "", *params))
    }

    private fun send(event: String?, percent: Int, params: Array<out String?>) {
        if (event.isNullOrEmpty()) {
            return
        }
        val stat = HybridStat.create(event, percent)
        var i = 0
        while (i + 1 < params.size) {
            stat.put(params[i] ?: "", params[i + 1])
            i += 2
        }
        stat.send()
    }
}
