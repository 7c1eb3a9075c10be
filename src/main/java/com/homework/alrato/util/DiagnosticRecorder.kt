package com.homework.alrato.util

/**
 * SmartDrop's log sink: each message comes as a deferred supplier and its text is built only
 * when debug logging is on.
 */
class DiagnosticRecorder : (Function0<*>) -> Unit {
    override fun invoke(message: Function0<*>) {
        AlraToLog.logDebugLazy { message.invoke().toString() }
    }
}
