package com.homework.launchmanager.util

import diagnostics.Logger2

/**
 * Writes launch dispatcher messages to the "DispatcherLog" logger while enabled.
 */
object LaunchLogger {
    var isEnabled: Boolean = false

    /**
     * Created on the first enabled log call, so disabled logging never builds it.
     */
    private val logger: Logger2 by lazy {
        Logger2.forTag("DispatcherLog")
    }

    fun logDebug(msg: String) {
        if (isEnabled) logger.debug(msg)
    }

    fun logVerbose(msg: String) {
        if (isEnabled) logger.debug(msg)
    }
}
