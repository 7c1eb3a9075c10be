package com.homework.glidadapter.pag

import app.stat2.StatisticsLogger

object StatisticsEvents {

    const val GLIDE_PAG_RENDER_STATUS = "glide_pag_adapter_load_status"

    // args are key/value pairs, so their count must be even
    internal fun String.log(vararg args: String) {
        if (args.size % 2 > 0) throw RuntimeException("args len ${args.size} is not even number")
        // An empty args list logs the bare event with no parameters.
        if (args.isEmpty()) {
            StatisticsLogger.logEvent(this)
        } else {
            StatisticsLogger.logEvent(this, *args)
        }
    }
}
