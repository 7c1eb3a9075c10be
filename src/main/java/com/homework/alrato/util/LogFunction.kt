package com.homework.alrato.util

import debug.DebugConfig

/** Logs the lazily built message through AlraToLog.logInfo when debugging is enabled. */
val infoLogAction: (() -> String) -> Unit = { message ->
    if (DebugConfig.debugEnabled) {
        // The message is only built when debugging is enabled, so its cost is skipped otherwise.
        AlraToLog.logInfo(message())
    }
}

/** Logs the lazily built message through AlraToLog.logWarn when debugging is enabled. */
val warnLogAction: (() -> String) -> Unit = { message ->
    if (DebugConfig.debugEnabled) {
        AlraToLog.logWarn(message())
    }
}
